/*
 * Which cars series loading covers; the picker defaults to ON_SALE.
 */
package cn.callalin.android.select.car.library.model;

public enum AscDataType {
    ALL, ON_SALE, PARALLEL_IMPORT
}
