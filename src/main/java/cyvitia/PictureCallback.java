/*
 * Forwards carousel page-change and scroll-stop callbacks to B4A subs named from the wrapper's
 * event name. It reads ba, eventName and cv from the cyviTia it was built with, and a page change
 * passes the current position.
 */
package cyvitia;

import main.java.com.synnapps.carouselview.CarouselView;

class PictureCallback implements CarouselView.Callback {
	final cyviTia wrapper;

	PictureCallback(final cyviTia wrapper) {
		this.wrapper = wrapper;
	}
    @Override
    public void picture_changed() {
        if (wrapper.ba.subExists(wrapper.eventName + "_picture_changed"))
            wrapper.ba.raiseEvent2(wrapper.ba, false, wrapper.eventName + "_picture_changed", true, wrapper.cv.getCurrentPosition());
    }

    @Override
    public void scroll_stopped() {
        if (wrapper.ba.subExists(wrapper.eventName + "_scroll_stopped"))
            wrapper.ba.raiseEvent2(wrapper.ba, false, wrapper.eventName + "_scroll_stopped", true);
    }
}
