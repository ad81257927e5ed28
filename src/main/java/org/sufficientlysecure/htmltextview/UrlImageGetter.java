package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UrlImageGetter implements Html.ImageGetter
{

    Context c;

    View container;

    DisplayMetrics dm;

    /***
     * Construct the UrlImageGetter which will execute AsyncTask and refresh the
     * container
     */
    public UrlImageGetter(View t,
                          Context c)
    {
        this.c = c;
        this.container = t;
        // Density is read once here, so every image this getter loads uses the same multiplier.
        this.dm = c.getResources().getDisplayMetrics();
    }

    /*---------------------------------------------------------------------*/

    public Drawable getDrawable(String source)
    {
        UrlDrawable urlDrawable = new UrlDrawable();
        ImageGetterAsyncTask asyncTask =
                new ImageGetterAsyncTask(urlDrawable);

        // Loading runs off the UI thread, so the placeholder returned below has no bounds and no
        // content until onPostExecute fills it.
        asyncTask.execute(source);

        // return reference to URLDrawable which will asynchronously load the
        // image specified in the src tag
        return urlDrawable;
    }

    /*---------------------------------------------------------------------*/

    /**
     * Inner {@link AsyncTask} that loads the image and refreshes the
     * container of the enclosing {@link UrlImageGetter} after loading it.
     */
    public class ImageGetterAsyncTask extends
            AsyncTask<String, Void, Drawable>
    {
        UrlDrawable urlDrawable;

        public ImageGetterAsyncTask(UrlDrawable d)
        {
            this.urlDrawable = d;
        }

        @Override
        protected Drawable doInBackground(String... params)
        {
            // Only the first argument is used, and getDrawable always passes exactly one source.
            String source = params[0];
            return fetchDrawable(source);
        }

        /**
         * This runs on the UI thread, which is what allows the container to be touched here.
         */
        @Override
        protected void onPostExecute(Drawable result)
        {
            // nothing to show if loading the image failed
            if (result == null)
            {
                return;
            }

            // set the correct bound according to the result from HTTP call
            urlDrawable
                    .setBounds(0, 0, 0 + result
                            .getIntrinsicWidth(), 0 + result
                            .getIntrinsicHeight());


            // change the reference of the current drawable to the result
            // from the HTTP call

            urlDrawable.drawable = result;


            // redraw the image by invalidating the container
            container.invalidate();
        }

        /***
         * Get the Drawable from URL, scaled by the screen density
         */
        public Drawable fetchDrawable(String urlString)
        {


            // Any failure, including a response that does not decode to a drawable, ends in null,
            // which onPostExecute treats as nothing to show.
            try
            {
                InputStream is = fetch(urlString);
                BA.Log(urlString);
                 // Integer division by 160 gives whole steps only: 240 dpi gives 1, 480 dpi gives
                 // 3, and anything under 160 gives 0.
                 Integer multiplier=new Integer(dm.densityDpi).intValue()/160;
                 Drawable drawable = Drawable.createFromStream(is, "src");
                Integer w=  drawable.getIntrinsicWidth();
                Integer h=  drawable.getIntrinsicHeight();
                // The multiplier is applied twice, so at 480 dpi a 100 by 50 image gets bounds of
                // 900 by 450.
                w=drawable.getIntrinsicWidth()*multiplier*multiplier;
                h=drawable.getIntrinsicHeight()*multiplier*multiplier;
                drawable.setBounds(0, 0, 0 + w, 0 + h);

                return drawable;
            } catch (Exception e)
            {
                return null;
            }
        }

        private InputStream fetch(String urlString)
                throws MalformedURLException, IOException
        {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            return response.getEntity().getContent();

        }
    }

    /*---------------------------------------------------------------------*/

    /***
     * The Drawable that will be returned from the UrlImageGetter for the
     * HTML renderer so that once the Drawable is ready, the container's
     * text will be refreshed
     *
     */
    public class UrlDrawable extends BitmapDrawable
    {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas)
        {
            // override the draw to facilitate refresh function later
            if (drawable != null)
            {
                // Until a result arrives, this draws nothing.
                drawable.draw(canvas);
            }
        }
    }

    /*---------------------------------------------------------------------*/
}
