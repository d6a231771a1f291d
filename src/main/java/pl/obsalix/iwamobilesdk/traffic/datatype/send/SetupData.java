package pl.obsalix.iwamobilesdk.traffic.dataType.send;

/**
 * params is transient, so it is never serialized. It stays null until setParams is called.
 */
public abstract class SetupData
{
    transient SetupParams params;

    public void setParams(SetupParams params)
    {
        this.params = params;
    }
}
