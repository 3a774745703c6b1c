// Stand-in for the host platform: marker of a bank's own batch sequence id creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
