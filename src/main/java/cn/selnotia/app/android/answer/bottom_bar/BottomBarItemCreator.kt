/*
 * Bundle-backed factory whose subclasses supply the bottom-bar items for the left side and the
 * right side.
 */
package cn.selnotia.app.android.answer.bottom_bar

import android.os.Bundle
import iz.ArgsFactory
import bottombaritem.BottomBarItem

abstract class BottomBarItemCreator(args: Bundle) : ArgsFactory(args) {

    abstract fun createLeftItems(): List<BottomBarItem>
    abstract fun createRightItems(): List<BottomBarItem>
}
