// Stand-in for the ad server's placement settings: read from ad_settings.properties in stubs/
// (or the file that the system property ad.settings names) at each load.
package com.anythink.core.strategy.model;

import com.anythink.core.entity.AdSourceInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PlacementStrategy {
    public final String placementId;
    /** The ad sources in waterfall order. */
    public final List<AdSourceInfo> adSources = new ArrayList<>();

    private PlacementStrategy(String placementId) {
        this.placementId = placementId;
    }

    /** The placement's settings, or null where they name no ad source for it. */
    public static PlacementStrategy get(String placementId) {
        Properties settings = new Properties();
        String file = System.getProperty("ad.settings");
        try (InputStream in = file != null ? new FileInputStream(file) : PlacementStrategy.class.getResourceAsStream("/ad_settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String sources = settings.getProperty(placementId, "").trim();
        if (sources.isEmpty()) {
            return null;
        }
        PlacementStrategy strategy = new PlacementStrategy(placementId);
        for (String source : sources.split(";")) {
            String[] fields = source.split(",", -1);
            strategy.adSources.add(new AdSourceInfo(fields[0].trim(), fields[1].trim(), Integer.parseInt(fields[2].trim()), fields[3].trim(), Double.parseDouble(fields[4].trim())));
        }
        return strategy;
    }
}
