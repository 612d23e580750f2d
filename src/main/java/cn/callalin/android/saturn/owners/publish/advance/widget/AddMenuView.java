/*
 * Shows a collapsible add menu: an open button that, when tapped, is swapped for a content panel
 * holding add-image and add-text buttons, whose taps go to a MenuCallback. Every constructed
 * instance registers a weak reference in one static list. Opening a menu through open() therefore
 * closes every other live menu, and tapping any menu's own background closes all open ones. A
 * callback must be set before the menu is opened.
 */
package cn.callalin.android.saturn.owners.publish.advance.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddMenuView extends FrameLayout implements View.OnClickListener {

    /**
     * Weak references to every instance registered by init. Cleared references are skipped by
     * closeAll and closeOthers, so the list does not keep a view alive.
     */
    private static final List<Reference<AddMenuView>> openInstances = new ArrayList<>();

    private View addTxt;
    private View addImage;
    private View menuContent;
    private View openMenu;

    /**
     * True between open() or openNoClose() and close(); taps on the add buttons are ignored while
     * it is false.
     */
    private boolean isOpen;
    private MenuCallback callback;

    public AddMenuView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AddMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Closes every other live instance, whether open or not, so each of them also reports onClose
     * to its callback; open() uses it to keep a single menu expanded.
     */
    public static void closeOthers(AddMenuView self) {
        for (Reference<AddMenuView> instance : openInstances) {
            AddMenuView view = instance.get();
            if (view != null && view != self) {
                view.close(true);
            }
        }
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.asgard__edit_add_menu_view, this);
        addTxt = findViewById(R.id.add_txt);
        addImage = findViewById(R.id.add_image);
        menuContent = findViewById(R.id.menu_content);
        openMenu = findViewById(R.id.open_menu);

        addTxt.setOnClickListener(this);
        addImage.setOnClickListener(this);
        openMenu.setOnClickListener(this);
        // Clicks on the menu's own area reach onClick with v == this, which closes all menus.
        setOnClickListener(this);

        openInstances.add(new WeakReference<>(this));
    }

    /**
     * Unlike closeOthers, this only closes menus that are currently open, the calling one
     * included.
     */
    public static void closeAll() {
        for (Reference<AddMenuView> instance : openInstances) {
            AddMenuView view = instance.get();
            if (view != null && view.isOpen) {
                view.close(true);
            }
        }
    }

    /**
     * Swaps the panel back to the open button and notifies the callback when one is set.
     */
    public void close(boolean anim) {
        isOpen = false;
        openMenu.setVisibility(VISIBLE);
        menuContent.setVisibility(GONE);
        refreshState();

        if (callback != null) {
            callback.onClose();
        }
    }

    private void refreshState() {
        // Intentionally empty.
    }

    @Override
    public void onClick(View v) {
        // A tap on the menu's own background closes every open menu, this one included.
        if (v == this) {
            closeAll();
        } else if (v == openMenu) {
            open();
        } else {
            // The add buttons do nothing while the menu is collapsed; this early return also skips
            // the log line below.
            if (!isOpen) {
                return;
            }

            if (v == addImage) {
                if (callback != null) {
                    callback.onAddImage();
                }
            } else if (v == addTxt) {
                if (callback != null) {
                    callback.onAddText();
                }
            }
        }
        LogUtils.i("TAG", "click menu = " + v);
    }

    public void open() {
        isOpen = true;
        openMenu.setVisibility(GONE);
        menuContent.setVisibility(VISIBLE);

        // onOpen is called without a null check, so setCallback must come before open().
        callback.onOpen();
        refreshState();
        // Runs after this menu is marked open, and closeOthers skips self, so this menu stays
        // expanded.
        closeOthers(this);
    }

    /**
     * Same as open() but leaves the other menus as they are.
     */
    public void openNoClose() {
        isOpen = true;
        openMenu.setVisibility(GONE);
        menuContent.setVisibility(VISIBLE);
        callback.onOpen();
        refreshState();
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public MenuCallback getCallback() {
        return callback;
    }

    public interface MenuCallback {
        void onAddImage();
        void onAddText();
        void onOpen();
        void onClose();
    }
}
