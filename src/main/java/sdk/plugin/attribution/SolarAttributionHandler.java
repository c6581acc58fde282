package sdk.plugin.attribution;

import app.registry.services.callback.FinishCallback;
import app.registry.services.attribution.AttributionService;

import com.calvidex.SolarEngineAdapter;
import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class SolarAttributionHandler implements AttributionService {
    @Override
    public void setAttributionListener(FinishCallback finishCallback) {
        SolarEngineAdapter.setSolarAttributionResultListener(finishCallback);
    }
}
