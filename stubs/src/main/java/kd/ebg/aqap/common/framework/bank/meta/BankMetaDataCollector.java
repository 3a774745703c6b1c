// Stand-in for the host platform: marker of a bank's metadata class.
package kd.ebg.aqap.common.framework.bank.meta;

public interface BankMetaDataCollector {
}
