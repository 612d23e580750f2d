package cn.callalin.drunkremind.android.lib.model.entity;

/**
 * The "help me find a car" row under a short result list.
 */
public class FindCarItem {
}
