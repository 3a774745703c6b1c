package kd.ebg.aqap.banks.uobsg.dc.services.payment;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.uobsg.dc.MetaDataImpl;
import kd.ebg.aqap.banks.uobsg.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentAmountUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.utils.OverseaFileStorageUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBPayFailException;

/**
 * The payment service both payment kinds share: one ISO 20022 credit transfer initiation (pain.001.001.03)
 * file per bank batch, one payment information block per payment, the payment's bankDetailSeqId as its
 * end-to-end id. The file goes into the bank login's upload folder, from where the platform delivers it to
 * the bank; the results come back in the bank's acknowledgements, read by QueryPayImpl.
 */
public abstract class Pain001 extends AbstractPayImpl implements IPay {

    /**
     * Every element is created in this namespace through add().
     */
    private static final String NAMESPACE = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03";

    /** The bank's BIC (UOB Singapore), the debtor agent of every payment. */
    private static final String BANK_BIC = "UOVBSGSG";

    /** "FAST" or "TT": the local instrument of each payment and part of the file name. */
    private final String kind;

    protected Pain001(String kind) {
        this.kind = kind;
    }

    @Override
    public int getBatchSize() {
        // The number of payments in one bank batch, and so in one file.
        return 500;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    /** The file content for the batch. */
    @Override
    public String pack(BankPayRequest request) {
        List<PaymentInfo> payments = request.getPaymentInfos();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(NAMESPACE, "Document");
            doc.appendChild(root);
            Element initiation = add(doc, root, "CstmrCdtTrfInitn", null);
            Element header = add(doc, initiation, "GrpHdr", null);
            // MsgId is the bank batch seq id, which is also part of the file name.
            add(doc, header, "MsgId", request.getBankBatchSeqID());
            // Local server time, truncated so no fraction of a second is written.
            add(doc, header, "CreDtTm", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            add(doc, header, "NbOfTxs", String.valueOf(payments.size()));
            // The sum of all payment amounts, written by amount() without an exponent.
            add(doc, header, "CtrlSum", amount(PaymentAmountUtils.getTotalAmount(payments)));
            // The initiating party is the first payment's account name. An empty batch fails here
            // and ends in the pack error.
            add(doc, add(doc, header, "InitgPty", null), "Nm", payments.get(0).getAccName());
            // All payments get one execution date, the server's current date.
            String today = LocalDate.now().toString();
            // There is one PmtInf per payment with NbOfTxs 1, so each payment carries its own
            // debtor account and instrument.
            for (PaymentInfo p : payments) {
                Element block = add(doc, initiation, "PmtInf", null);
                // PmtInfId and EndToEndId are both bankDetailSeqId. QueryPayImpl finds the
                // acknowledgement by it through OrgnlEndToEndId.
                add(doc, block, "PmtInfId", p.getBankDetailSeqId());
                add(doc, block, "PmtMtd", "TRF");
                add(doc, block, "NbOfTxs", "1");
                add(doc, block, "CtrlSum", amount(p.getAmount()));
                add(doc, add(doc, add(doc, block, "PmtTpInf", null), "LclInstrm", null), "Prtry", kind);
                add(doc, block, "ReqdExctnDt", today);
                add(doc, add(doc, block, "Dbtr", null), "Nm", p.getAccName());
                add(doc, add(doc, add(doc, add(doc, block, "DbtrAcct", null), "Id", null), "Othr", null), "Id", p.getAccNo());
                add(doc, add(doc, add(doc, block, "DbtrAgt", null), "FinInstnId", null), "BIC", BANK_BIC);
                Element transfer = add(doc, block, "CdtTrfTxInf", null);
                add(doc, add(doc, transfer, "PmtId", null), "EndToEndId", p.getBankDetailSeqId());
                // For example, an amount of 1000.00 in SGD gives InstdAmt Ccy="SGD" with 1000.00.
                add(doc, add(doc, transfer, "Amt", null), "InstdAmt", amount(p.getAmount())).setAttribute("Ccy", p.getCurrency());
                // The payee's bank code (a BIC for a TT) is given when the payment has one.
                if (p.getIncomeCnaps() != null && !p.getIncomeCnaps().isEmpty()) {
                    add(doc, add(doc, add(doc, transfer, "CdtrAgt", null), "FinInstnId", null), "BIC", p.getIncomeCnaps());
                }
                add(doc, add(doc, transfer, "Cdtr", null), "Nm", p.getIncomeAccName());
                add(doc, add(doc, add(doc, add(doc, transfer, "CdtrAcct", null), "Id", null), "Othr", null), "Id", p.getIncomeAccNo());
                if (p.getExplanation() != null && !p.getExplanation().isEmpty()) {
                    add(doc, add(doc, transfer, "RmtInf", null), "Ustrd", p.getExplanation());
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            // Any failure while building or writing the XML, an empty batch included, becomes this
            // one service exception.
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款文件组装失败", "Pain001_0", "ebg-aqap-banks-citi-dc"), e);
        }
    }

    /**
     * Writes the batch's file, named with the bank login's payment file prefix, into the upload folder; the
     * payments become SUBMITED. A file that cannot be written reaches no bank, so the payments fail.
     */
    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        String xml = pack(request);
        // Without a prefix the name starts with "_", e.g. _FAST_B001.xml. With prefix P1 it is
        // P1_FAST_B001.xml.
        String prefix = Objects.toString(RequestContextUtils.getBankParameterValue(MetaDataImpl.pay_file_name), "");
        String fileName = prefix + "_" + kind + "_" + request.getBankBatchSeqID() + ".xml";
        String folder = OverseaFileStorageUtil.getUploadPath(EBContext.getContext().getBankLoginID());
        try {
            // Files.write creates or overwrites the file, so a batch sent again under the same id
            // replaces its earlier file. The folder must already exist, or the write fails.
            Files.write(Paths.get(folder + File.separator + fileName), xml.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new EBPayFailException(String.format(ResManager.loadKDString("付款文件%s写入失败", "Pain001_1", "ebg-aqap-banks-citi-dc"), fileName), e);
        }
        // SUBMITED, not SUCCESS: the outcome is known only once an acknowledgement arrives.
        EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.SUBMITED,
                String.format(ResManager.loadKDString("已生成付款文件%s，等待银行回执", "Pain001_2", "ebg-aqap-banks-citi-dc"), fileName), "", "");
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    /** The bank answers with acknowledgement files, not with a response to the file. */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String s) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    private static Element add(Document doc, Element parent, String name, String text) {
        Element element = doc.createElementNS(NAMESPACE, name);
        // A null text makes a container element; an empty string still gives an element with empty
        // text.
        if (text != null) {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    private static String amount(BigDecimal value) {
        // toPlainString avoids exponent form, e.g. 1E+3 is written as 1000.
        return value.toPlainString();
    }
}
