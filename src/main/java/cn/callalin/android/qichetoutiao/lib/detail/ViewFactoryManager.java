/*
 * Holds a single process-wide ViewFactoryManager created lazily through a holder class. It exposes
 * the ViewFactory it holds.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;
import android.view.ViewGroup;

public class ViewFactoryManager {

    private static final class InstanceHolder {
        /**
         * Created when getInstance first loads InstanceHolder; JVM class initialization yields one
         * instance across threads.
         */
        private static final ViewFactoryManager manager = new ViewFactoryManager();
    }

    public interface ViewFactory {
        /**
         * Builds a view for the given parent and id.
         */
        View createView(ViewGroup viewGroup, long id);
    }

    public static ViewFactoryManager getInstance() {
        return InstanceHolder.manager;
    }

    /**
     * Starts as null and has no setter in this class; getViewFactory returns whatever it holds.
     */
    private ViewFactory viewFactory;

    private ViewFactoryManager() {
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }
}
