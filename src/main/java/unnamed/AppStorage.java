/*
 * Gives the profile store and accepts a callback that receives a filter repository.
 */
package unnamed;

public abstract interface AppStorage
{
    public abstract ProfileAccess getProfileStore();

    public abstract void setFilterStoreCallback(Callback<FilterRepository> callback);
}
