// Stand-in for the host's licence services: the plug-in has no licence and the service desk's
// licence is not valid, whatever is asked.
package standin;

import com.atlassian.servicedesk.api.license.ServiceDeskLicense;
import com.atlassian.servicedesk.api.license.ServiceDeskLicenseService;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;

import io.atlassian.fugue.Option;

public class HostLicences implements PluginLicenseManager {

    @Override
    public Option<PluginLicense> getLicense() {
        return Option.none();
    }

    public static class ServiceDesk implements ServiceDeskLicenseService {
        @Override
        public ServiceDeskLicense getLicense() {
            return () -> false;
        }
    }
}
