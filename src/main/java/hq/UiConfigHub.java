/*
 * Names the hubs that listeners register under; MAIN is the only one.
 */
package hq;

public enum UiConfigHub {
    MAIN
}
