/*
 * A single no-argument callback, the type a GuidedPageFragment returns for its guide.
 */
package cn.callalin.android.saturn.owners.home.community;

interface OnGuideClickListener {
    void onClick();
}
