/*
 * Wraps a slide-to-confirm SlideView so B4A code can use it as a custom view. _initialize creates
 * the view, registers it as the wrapped object, and hooks the completion listener; it must run
 * before any other member, since every member works on cv. The view is placed either by
 * AddToParent or by DesignerCreateView, which puts it where the designer's placeholder panel was.
 * Position and size are read and written through the BALayout.LayoutParams set at that point.
 * Colour, text and image setters pass straight to the SlideView, and finishing a slide raises
 * "<eventname>_slidecomplete" in the B4A code.
 */
package com.ZalleLio;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import ng.max.slideview.SlideView;

@BA.Author("Example Author")
@BA.ShortName("ZalleLio")
@BA.Version(1.0f)
public class ZalleLio extends ViewWrapper<SlideView> implements Common.DesignerCustomView {
	private BA ba;
	private SlideView cv;
	private String eventName;


	@Override
	public void Initialize(final BA ba, String eventName) {
		// Passes null for the unused object argument, so code-created and designer-created
		// instances share the same setup.
		_initialize(ba, null, eventName);
	}

	@Override
	public void _initialize(BA ba, Object obj, String eventName) {
		// Lowercased with the B4A culture so that the sub name built later matches how event subs
		// are looked up.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		cv = new SlideView(ba.context); 
		// After setObject, the inherited ViewWrapper members act on this SlideView.
		setObject(cv);
		// The listener is attached only here, so the handler sub must already exist when the
		// wrapper is initialised.
		addSlideCompleteListener();
	

	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
	                               Map props) {
		// The placeholder's bounds are read before it is removed, so the SlideView takes exactly
		// its spot in the same parent.
		AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(),
				base.getHeight());
		base.RemoveView();
	}
	public  void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
		// The layout getters and setters below cast to BALayout.LayoutParams, so the view must
		// have been added through this method or the designer.
		parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
		
	}

	@Override
	public void setLeft(int vl) {
		((BALayout.LayoutParams) cv.getLayoutParams()).left = vl;
		// Editing the params in place does not move the view on its own; requestLayout on the
		// parent applies it. Without a parent, getParent returns null and this call throws.
		cv.getParent().requestLayout();
	}

	@Override
	public int getLeft() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
	}

	@Override
	public void setTop(int vl) {
		((BALayout.LayoutParams) cv.getLayoutParams()).top = vl;
		cv.getParent().requestLayout();
	}

	@Override
	public int getTop() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).top;
	}

	@Override
	public void setWidth(int vl) {
		((BALayout.LayoutParams) cv.getLayoutParams()).width = vl;
		cv.getParent().requestLayout();
	}

	@Override
	public int getWidth() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
	}

	@Override
	public void setHeight(int vl) {
		((BALayout.LayoutParams) cv.getLayoutParams()).height = vl;
		cv.getParent().requestLayout();
	}

	@Override
	public int getHeight() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
	}


      public void setTextColor(int value){
        cv.setTextColor(value);
       }

       public void setText(CharSequence value){
        cv.setText(value);
       }
      public void setButtonImage(Drawable value){
      cv.setButtonImage(value);
      }
      public void setButtonImageDisabled(Drawable value){
      cv.setButtonImageDisabled(value);
      }
      public void setButtonBackgroundColor(int value){
        // SlideView takes a ColorStateList, so the single colour is wrapped in a one-entry list
        // paired with the state set {1}.
        android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(
           new int[][]{                
               new int[] {1}
           },
           new int[] {value}
       );

       cv.setButtonBackgroundColor(colorStateList);
      }
      public void setSlideBackgroundColor(int value){
        // Same one-entry wrapping as the button colour, here for the track behind the button.
        android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(
           new int[][]{                
               new int[] {1}
           },
           new int[] {value}
       );

       cv.setSlideBackgroundColor(colorStateList);
    }
	 @Override
	 public void setEnabled(boolean state){
        cv.setEnabled(state);
      }


       public void addSlideCompleteListener(){
          // When no "<eventname>_slidecomplete" sub exists, no listener is set and completed
          // slides raise nothing.
          if (ba.subExists(eventName + "_slidecomplete"))
        cv.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener(){
@Override
public void onSlideComplete(SlideView view) {	
    		// The sender passed is the slide view.
    		ba.raiseEventFromUI(cv, eventName + "_slidecomplete",true);

}});
}}
