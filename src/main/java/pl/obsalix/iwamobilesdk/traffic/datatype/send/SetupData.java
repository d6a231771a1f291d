/*
 * Base for objects that receive SetupParams after construction; params is transient, so Gson never
 * writes it.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;

public abstract class SetupData
{
    transient SetupParams params;

    public void setParams(SetupParams params)
    {
        this.params = params;
    }
}
