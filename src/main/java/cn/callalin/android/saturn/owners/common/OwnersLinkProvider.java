/*
 * Uses a ContentProvider only for its onCreate, which runs as the app process starts, to register
 * two link handlers with UrlNavigator; every data method returns null or 0. Each handler opens its
 * fragment in FragmentContainerActivity with a fixed title and returns true.
 */
package cn.callalin.android.saturn.owners.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.owners.certification.license.LicenseCertificationFragment;
import cn.callalin.android.saturn.owners.ranking.fragment.UserRankingTabsFragment;

/**
 * Registers at start-up the links the owners' pages are opened by: the user rankings (type: the
 * ranking shown first) and the car certification.
 */
public class OwnersLinkProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        UrlNavigator.register("http://nav.app.example/user-ranking-list", (context, url) -> {
            Bundle args = new Bundle();
            // The type parameter is optional: a missing or non-numeric value makes parseInt throw
            // NumberFormatException, which is caught, so the page opens with no key_ranking_type.
            // type=2 puts 2.
            try {
                args.putInt("key_ranking_type", Integer.parseInt(Uri.parse(url).getQueryParameter("type")));
            } catch (RuntimeException ignored) {
            }
            FragmentContainerActivity.start(context, UserRankingTabsFragment.class, "车友排行榜", args);
            return true;
        });
        UrlNavigator.register("http://saturn.nav.app.example/car/certification", (context, url) -> {
            FragmentContainerActivity.start(context, LicenseCertificationFragment.class, "车辆认证", null);
            return true;
        });
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
