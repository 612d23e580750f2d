/*
 * Holds a view reference and a set of Rx subscriptions for a presenter, and ties them to the
 * view's lifecycle when the view is a LifecycleOwner. attachView records the view and its class,
 * and the ON_DESTROY event then runs detach, which drops the view and disposes every added
 * subscription. Once a view has been attached, getView does not return null: after detach it
 * returns a do-nothing proxy, and in debug mode it wraps the live view in a proxy that logs each
 * call with its arguments. Both proxies implement the view class's interfaces plus MvpView, so T
 * must be an interface for the cast to hold.
 */
package cn.callalin.drunkremind.android.lib.base.mvp;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.drunkremind.android.lib.util.ReflectUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;

/**
 * @param <T> should be interface
 */
public class BasePresenter<T extends MvpView> implements LifecycleObserver {
    /**
     * Collects subscriptions added through addDisposable so detach can dispose them together; once
     * disposed, RxJava disposes anything added later straight away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private T mView;
    /**
     * Kept after detach so getView can still build a proxy with the right interfaces; attaching
     * null does not clear it.
     */
    private Class<? extends MvpView> viewClass;


    public void attachView(T mvpView) {
        mView = mvpView;
        if (mvpView != null) {
            viewClass = mvpView.getClass();
        }
        // Registering as an observer is what makes detach run on its own at ON_DESTROY.
        if (mvpView instanceof LifecycleOwner) {
            ((LifecycleOwner) mvpView).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        LogUtils.d("BasePresenter", "Detach");
        if (mView instanceof LifecycleOwner)
            ((LifecycleOwner) mView).getLifecycle().removeObserver(this);
        // Clearing the view makes later getView calls return the do-nothing proxy instead of a
        // destroyed view.
        mView = null;
        disposables.dispose();
        disposables.clear();
    }

    public void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    protected void removeDisposable(Disposable subscription) {
        disposables.remove(subscription);
    }

    /**
     * 获取View对象。
     * 如果View对象不存在，则返回一个每次调用接口不做任何事情的View Proxy对象。
     *
     * @return View object
     */
    public T getView() {
        // If no view was ever attached, viewClass is null, so this falls through and returns null.
        if (mView == null && viewClass != null) {
            return NullValueProxyHandler.newNullValueProxy(viewClass);
        }
        // In debug mode a new logging proxy is built on every call.
        if (CallalinConfig.isDebug() && viewClass != null) {
            return LoggingViewProxyHandler.createLoggingProxy(viewClass, mView);
        }
        return mView;
    }

    /**
     * Answers every call on a detached view. Primitive return types need a zero value because a
     * null return for them makes the proxy throw a NullPointerException. equals, hashCode and
     * toString also come through here and yield false, 0 and null.
     */
    private static final class NullValueProxyHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> returnType = method.getReturnType();
            if (returnType == boolean.class) {
                return false;
            } else if (returnType == int.class) {
                return 0;
            } else if (returnType == short.class) {
                return (short) 0;
            } else if (returnType == char.class) {
                return (char) 0;
            } else if (returnType == byte.class) {
                return (byte) 0;
            } else if (returnType == long.class) {
                return 0L;
            } else if (returnType == float.class) {
                return 0f;
            } else if (returnType == double.class) {
                return 0d;
            } else {
                return null;
            }
        }

        public static <V> V newNullValueProxy(Class<? extends MvpView> clazz) {
            ClassLoader classLoader = clazz.getClassLoader();

            Class<?>[] allInterfaces = ReflectUtils.mergeInterfaces(ReflectUtils.getAllInterfaces(clazz), MvpView.class);

            NullValueProxyHandler handler = new NullValueProxyHandler();

            return (V) Proxy.newProxyInstance(classLoader, allInterfaces, handler);
        }
    }

    private static final class LoggingViewProxyHandler<V extends MvpView> implements InvocationHandler {
        private V object;

        LoggingViewProxyHandler(V object) {
            this.object = object;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!CallalinConfig.isDebug()) {
                // 非Debug模式（安装包模式）下，直接调用。确保 Release 模式下对用户透明。
                return method.invoke(object, args);
            }
            StringBuilder msgBuilder = new StringBuilder(object.getClass().getSimpleName());
            msgBuilder.append(".");
            msgBuilder.append(method.getName()).append(", ");

            //  获取参数名
            Parameter[] parameters = null;
            // Method.getParameters exists only from API 26, so on older devices the log shows
            // values without parameter labels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                parameters = method.getParameters();
            }
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    Object param = args[i];
                    if (parameters != null && i < parameters.length) {
                        msgBuilder.append(parameters[i].toString());
                        msgBuilder.append(" = ");
                    }
                    // Collections and maps get their size in front of the JSON dump; for example,
                    // a list of 3 items is logged as Collection[3] followed by its JSON.
                    if (param instanceof Collection<?>) {
                        msgBuilder.append("Collection[");
                        msgBuilder.append(((Collection<?>) param).size()).append("]");
                        msgBuilder.append(JSON.toJSONString(param));
                    } else if (param instanceof Map<?, ?>) {
                        msgBuilder.append("Map[");
                        msgBuilder.append(((Map<?, ?>) param).size()).append("]");
                        msgBuilder.append(JSON.toJSONString(param));
                    } else {
                        msgBuilder.append(JSON.toJSONString(param));
                    }
                    if (i != args.length - 1) {
                        msgBuilder.append(", ");
                    }
                }
            }
            LogUtils.d("ViewLogProxy", msgBuilder.toString());

            // The real call happens after logging, with the original arguments, so the view
            // receives the same call it would get without the proxy.
            return method.invoke(object, args);
        }

        public static <V extends MvpView> V createLoggingProxy(Class<? extends MvpView> clazz, V object) {
            ClassLoader classLoader = clazz.getClassLoader();
            Class<?>[] allInterfaces = ReflectUtils.mergeInterfaces(ReflectUtils.getAllInterfaces(clazz), MvpView.class);

            LoggingViewProxyHandler<V> handler = new LoggingViewProxyHandler<>(object);
            return (V) Proxy.newProxyInstance(classLoader, allInterfaces, handler);
        }
    }
}
