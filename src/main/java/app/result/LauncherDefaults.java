package app.result;

import app.contract.ContractOptions;
import app.contract.ContractSupport;

public final class LauncherDefaults {
    public ContractOptions.Mode contract = ContractOptions.DefaultMode.INSTANCE;
    public ContractOptions.Setting callback;

    public LauncherDefaults() {
        // The contract field initializer has already run, so only callback is set after
        // ContractSupport.init().
        ContractSupport.init();
        callback = ContractOptions.Setting.Default.INSTANCE;
    }
}
