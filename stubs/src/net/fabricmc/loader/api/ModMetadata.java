// Stand-in for Fabric Loader's ModMetadata.
package net.fabricmc.loader.api;

import java.util.Collection;

public interface ModMetadata {
    String getId();

    String getName();

    String getDescription();

    Collection<Person> getAuthors();

    Version getVersion();

    /**
     * Fabric Loader's Person also has getContact.
     */
    interface Person {
        String getName();
    }

    interface Version {
        String getFriendlyString();
    }
}
