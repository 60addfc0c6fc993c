/*
 * Empty interface with no members, so implementing it adds no obligations to a class.
 */
package com.zalneno.gzoncloud.data.api;

public interface ApiMarker {
}
