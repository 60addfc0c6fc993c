/*
 * Single-method view callback that receives a Version to display.
 */
package com.zalneno.gzoncloud.view.version;

import com.zalneno.gzoncloud.data.model.version.Version;

public interface VersionView {
    void showVersion(Version version);
}
