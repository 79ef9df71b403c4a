// Stand-in for Google Mobile Ads' mediation adapter factory (the stand-in mediates nothing).
package unnamed;

public class MediationAdapterFactory {
}
