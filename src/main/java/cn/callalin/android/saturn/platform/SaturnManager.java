package cn.callalin.android.saturn.platform;
// SCAFFOLD
public class SaturnManager {
}
