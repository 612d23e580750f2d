/*
 * An application class that adds nothing of its own to MyApp.
 */
package cn.solvotra.android.erjiankaoshi.main

import cn.solvotra.android.edu.MyApp

class EjApplication : MyApp() {
}
