package app.stats;

/**
 * Source of call statistics for the HUD.
 */
public interface CallStats {
}
