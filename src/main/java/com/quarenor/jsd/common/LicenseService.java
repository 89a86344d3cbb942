package com.quarenor.jsd.common;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The plug-in's licence, as the host's licence manager holds it.
 */
@Service
public class LicenseService {

    private final PluginLicenseManager pluginLicenseManager;

    @Autowired
    public LicenseService(@ComponentImport PluginLicenseManager pluginLicenseManager) {
        this.pluginLicenseManager = pluginLicenseManager;
    }

    /**
     * True only when a licence is installed and valid.
     */
    public boolean isLicenseValid() {
        return pluginLicenseManager.getLicense().map(PluginLicense::isValid).getOrElse(false);
    }
}
