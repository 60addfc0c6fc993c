/*
 * Declares a class with no fields or methods.
 */
package com.selratra.pagelement.bridge;

public class BridgePlaceholder {
}
