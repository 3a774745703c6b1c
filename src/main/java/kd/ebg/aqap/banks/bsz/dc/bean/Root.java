package kd.ebg.aqap.banks.bsz.dc.bean;

/**
 * Message envelope: the header and the body of one request or reply, serialized under the keys
 * "header" and "body".
 */
public class Root<H, B> {

	/**
	 * Either part may be null; nothing here requires both to be set.
	 */
	H header;
	B body;

	public H getHeader() {
		return header;
	}

	public void setHeader(H header) {
		this.header = header;
	}

	public B getBody() {
		return body;
	}

	public void setBody(B body) {
		this.body = body;
	}

}
