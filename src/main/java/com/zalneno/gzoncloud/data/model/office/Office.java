package com.zalneno.gzoncloud.data.model.office;

/**
 * Payload of OfficeModel; nothing reads its values.
 */
public class Office {
}
