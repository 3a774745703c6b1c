/*
 * Recognises payment status report XML and records one acknowledgement per transaction status in
 * the repository, keyed by the current context's custom ID and bank version ID, which are the same
 * keys QueryPayImpl later looks up. isMatch and process share one namespace-aware parse. isMatch
 * answers false on any parse failure, while process turns it into a service exception naming the
 * file. A status entry without an end-to-end id or a status is skipped rather than rejected. The
 * saved acks are also returned in document order.
 */
package kd.ebg.aqap.banks.uobsg.dc.services.handler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaPayAck;
import kd.ebg.aqap.proxy.oversea.repository.OverseaPayAckRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * XML payment acknowledgements: ISO 20022 payment status reports (pain.002). Each transaction status
 * (TxInfAndSts) gives the status (TxSts) of the payment whose end-to-end id is OrgnlEndToEndId; the reason of
 * a rejection is the additional information of its status reason (StsRsnInf/AddtlInf), else the reason code.
 */
public class UOBSG_DC_PAY_ACK_XML_Handler extends AbstractBizHandler {

    /**
     * Matched by local name under any namespace ("*"), so the pain.002 version in the namespace
     * URI does not affect matching.
     */
    private static final String REPORT = "CstmrPmtStsRpt";

    @Override
    public boolean isMatch(String fileName, String content) {
        // A cheap check first: null content, or content not starting with "<" after trimming, is
        // refused without attempting a full XML parse.
        if (content == null || !content.trim().startsWith("<")) {
            return false;
        }
        // Any parse error means the file is not this handler's, not a failure.
        try {
            return parse(content).getElementsByTagNameNS("*", REPORT).getLength() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public List<Object> process(String fileName, String content) {
        Document document;
        try {
            document = parse(content);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款回执文件%s无法解析", "UOBSG_DC_PAY_ACK_XML_Handler_0", "ebg-aqap-banks-citi-dc"), fileName), e);
        }
        // Fetched once per file and reused for every transaction, so all acks of one file are
        // saved under the same custom ID and bank version ID.
        EBContext context = EBContext.getContext();
        OverseaPayAckRepository repository = SpringContextUtil.getBean(OverseaPayAckRepository.class);
        List<Object> stored = new ArrayList<>();
        // getElementsByTagNameNS searches all descendants, so every TxInfAndSts in the document is
        // found, in document order, whatever block it sits in.
        NodeList transactions = document.getElementsByTagNameNS("*", "TxInfAndSts");
        for (int i = 0; i < transactions.getLength(); i++) {
            Element transaction = (Element) transactions.item(i);
            String endToEndId = text(transaction, "OrgnlEndToEndId");
            String status = text(transaction, "TxSts");
            // An entry that cannot be tied to a payment, or that carries no status, is ignored
            // silently.
            if (endToEndId.isEmpty() || status.isEmpty()) {
                continue;
            }
            // Example: two StsRsnInf with AddtlInf "A" and "B" give "A B"; with no AddtlInf, the
            // codes are used instead (e.g. "AC01"); with neither, the reason stays "".
            String reason = texts(transaction, "AddtlInf");
            if (reason.isEmpty()) {
                reason = texts(transaction, "Cd");
            }
            OverseaPayAck ack = new OverseaPayAck(endToEndId, status, reason);
            // An exception from save ends the loop, and the method throws instead of returning the
            // list.
            repository.save(context.getCustomID(), context.getBankVersionID(), ack);
            stored.add(ack);
        }
        return stored;
    }

    private static Document parse(String content) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Needed for the "*" namespace lookups: those match on local names, which a parser without
        // namespace awareness does not set.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(content)));
    }

    /** The text of the first element of that name under the transaction, "" when there is none. */
    private static String text(Element parent, String name) {
        // Searches at any depth below the parent and takes the first match in document order.
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** The texts of the status reasons' elements of that name, joined with a space. */
    private static String texts(Element transaction, String name) {
        StringBuilder joined = new StringBuilder();
        // Only elements inside StsRsnInf are collected, so an element of the same name elsewhere
        // in the transaction is not taken.
        NodeList reasons = transaction.getElementsByTagNameNS("*", "StsRsnInf");
        for (int i = 0; i < reasons.getLength(); i++) {
            NodeList nodes = ((Element) reasons.item(i)).getElementsByTagNameNS("*", name);
            for (int j = 0; j < nodes.getLength(); j++) {
                if (joined.length() > 0) {
                    joined.append(' ');
                }
                joined.append(nodes.item(j).getTextContent().trim());
            }
        }
        return joined.toString();
    }
}
