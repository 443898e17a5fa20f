/*
 * Looks up views by id in a view's subtree or in a window, picking the lookup once at construction
 * through a small delegate.
 */
package com.calravo.chuchutui.view;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ViewFinder {
    private final FinderDelegate delegate;

    public ViewFinder(View view){
        delegate = new ViewDelegate(view);
    }

    public ViewFinder(Window window){
        delegate = new WindowDelegate(window);
    }

    public ViewFinder(Activity activity){
        // An activity is searched through its window.
        this(activity.getWindow());
    }

    public <V extends View> V find(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used; a missing id gives null.
        return (V) delegate.find(id);
    }

    private static interface FinderDelegate{
        View find(int id);
    }

    private static class ViewDelegate implements FinderDelegate{
        private final View view;
        ViewDelegate(View view){
            this.view = view;
        }

        @Override
        public View find(int id) {
            return this.view.findViewById(id);
        }
    }

    private static class WindowDelegate implements FinderDelegate{

        private final Window window;

        WindowDelegate(Window window){
            this.window = window;
        }

        @Override
        public View find(int id) {
            return this.window.findViewById(id);
        }
    }
}
