package cn.callalin.android.saturn.core.data;
// SCAFFOLD
public class SaturnRemoteConfig {
}
