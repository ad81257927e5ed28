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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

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
                            .getBounds().width(), 0 + result
                            .getBounds().height());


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
                 // The density against 160 dpi: 120 dpi gives 0.75, 240 dpi gives 1.5 and 480 dpi gives 3.
                 float multiplier=dm.densityDpi/160f;
                 Drawable drawable = Drawable.createFromStream(is, "src");
                // The intrinsic size is in 160 dpi units, so at 480 dpi an image of 100 by 50 pixels
                // measures 33 by 17 and gets bounds of 99 by 51.
                int w=(int)(drawable.getIntrinsicWidth()*multiplier);
                int h=(int)(drawable.getIntrinsicHeight()*multiplier);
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
            // The body is read whole, so that the client can be shut down before it is decoded.
            InputStream is = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
            httpClient.getConnectionManager().shutdown();
            return is;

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
