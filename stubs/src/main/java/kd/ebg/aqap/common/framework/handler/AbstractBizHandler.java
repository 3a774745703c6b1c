// Stand-in for the host platform: base of a bank's handler for the files the bank pushes to the platform.
package kd.ebg.aqap.common.framework.handler;

import java.util.List;

public abstract class AbstractBizHandler {

    /** Whether this handler takes the pushed file. */
    public abstract boolean isMatch(String fileName, String content);

    /**
     * Stores what the file holds and returns the stored records; bank login, customer and bank version come
     * from EBContext.getContext().
     */
    public abstract List<Object> process(String fileName, String content);
}
