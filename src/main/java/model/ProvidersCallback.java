/*
 * A single-method callback that receives a title's provider ids once they are fetched.
 */
package model;

import java.util.List;

/**
 * Hears the flat-rate provider ids of a title for the stored region (empty when none are known).
 */
public interface ProvidersCallback {
    void onProviderIdsFetched(List<Integer> providerIds);
}
