/*
 * Implements the empty ApiMarker interface and adds no fields or methods of its own.
 */
package com.zalneno.gzoncloud.data.api;

public class ApiMarkerImpl implements ApiMarker {}
