package cn.callalin.android.saturn.core.controller;
// SCAFFOLD
public class FetchMoreTask {
}
