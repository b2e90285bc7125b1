// Stand-in for the Glide image library (Glide also acts as its RequestManager): loads a resource or an http(s) URL into an ImageView.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private static final Glide INSTANCE = new Glide();

    public static Glide c(Context context) {
        return INSTANCE;
    }

    public static Glide c(Activity activity) {
        return INSTANCE;
    }

    public RequestBuilder o() {
        return new RequestBuilder();
    }

    public RequestBuilder s(String url) {
        return new RequestBuilder().s(url);
    }

    public RequestBuilder q(int resId) {
        return new RequestBuilder().E(resId);
    }

    public static class RequestBuilder {
        private String url;
        private int resId, placeholder, error;

        public RequestBuilder E(int resId) {
            this.resId = resId;
            return this;
        }

        public RequestBuilder s(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder o(int resId) {
            placeholder = resId;
            return this;
        }

        public RequestBuilder g(int resId) {
            error = resId;
            return this;
        }

        public void B(ImageView view) {
            // Resource loads ignore the placeholder and error images here.
            if (url == null) {
                if (resId != 0) view.setImageResource(resId);
                return;
            }
            if (placeholder != 0) view.setImageResource(placeholder);
            Handler main = new Handler(Looper.getMainLooper());
            // Each call decodes on a new thread with no cache, and a newer load into the same view
            // does not cancel this one, unlike Glide, which clears the view's previous request.
            new Thread(() -> {
                Drawable d = null;
                try (InputStream in = new URL(url).openStream()) {
                    d = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
                } catch (Exception e) {
                    // falls back to the error image
                }
                Drawable result = d;
                main.post(() -> {
                    if (result != null) view.setImageDrawable(result);
                    else if (error != 0) view.setImageResource(error);
                });
            }).start();
        }
    }
}
