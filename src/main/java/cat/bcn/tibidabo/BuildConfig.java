package cat.bcn.tibidabo;

/**
 * Build constants, as the Android build would generate them from its buildConfigField lines.
 */
public final class BuildConfig {
  // Middle of the park, where the map opens and the geofence is centred.
  public static final double MAP_START_POSITION_LATITUDE = 41.422942;
  public static final double MAP_START_POSITION_LONGITUDE = 2.119861;
}
