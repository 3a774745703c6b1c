/*
 * Contract for one transaction code: build the request S from the input T, decode the reply into
 * R, and map R with T to P.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

public interface IMiniService<S,R,T,P> {
    S getSendRoot(T t) throws Exception;
    R getrecvRoot(String str);
    P recvStrategy(R r, T t) throws Exception;

    String getTransCode();

}
