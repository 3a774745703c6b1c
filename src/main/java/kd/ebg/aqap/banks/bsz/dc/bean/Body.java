/*
 * Wraps any payload object under a single property named body.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

public class Body {
	
	Object body;

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}

}
