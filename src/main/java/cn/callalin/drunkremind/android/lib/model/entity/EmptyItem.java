/*
 * Marker row type. FavoriteFragment shows one instance when there are no favourites.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

public class EmptyItem {
}
