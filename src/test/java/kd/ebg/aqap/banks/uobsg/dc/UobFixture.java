package kd.ebg.aqap.banks.uobsg.dc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import example.GatewayExample;

/**
 * A UOBSG_DC login joined as the example joins it; its storage root (upload and download folders) is under
 * the test's folder, customer and login are named after it so each test sees only its own records.
 * Accounts: 1001 (SGD), 1002 (USD). Files the bank pushes are hand-made here.
 */
class UobFixture {
    /**
     * Computed once when the class loads, so a run that crosses midnight keeps the day it started
     * with; the format is yyyyMMdd, e.g. 20250105.
     */
    static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    /**
     * The statement day is one day before TODAY, so history and today's details fall on different
     * days.
     */
    static final String PAST = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

    final Path dir;
    final String login;
    final GatewayExample example;

    UobFixture(Path dir) throws Exception {
        this.dir = dir;
        // Named after the temp folder, so each test has its own login.
        this.login = "uob-" + dir.getFileName();
        // This must be set before the example starts, because uploads() looks for files under this
        // root. Any later fixture in the same JVM replaces it.
        System.setProperty("ebg.storage.root", dir.resolve("storage").toString());
        JSONObject json = new JSONObject()
                .fluentPut("metaDataClass", MetaDataImpl.class.getName())
                .fluentPut("bankLoginID", login).fluentPut("customID", "cust-" + dir.getFileName())
                .fluentPut("parameters", new JSONObject().fluentPut("pay_file_name", "ACME"))
                .fluentPut("accounts", JSON.parseArray("[{\"accNo\":\"1001\",\"accName\":\"Acme Ltd\",\"currency\":\"SGD\"},"
                        + "{\"accNo\":\"1002\",\"accName\":\"Acme Ltd\",\"currency\":\"USD\"}]"));
        Files.write(dir.resolve("login.json"), json.toJSONString().getBytes(StandardCharsets.UTF_8));
        example = GatewayExample.start(dir.resolve("login.json"));
    }

    /** One SWIFT FIN message of the type (940, 942) around the block 4 lines. */
    static String fin(String type, String... block4) {
        // The header fields are fixed and only the type and date change. fin("940", ":20:X") gives
        // "...{2:O9401200" + yymmdd(TODAY) + "...}{4:\n:20:X\n-}\n".
        return "{1:F01UOVBSGSGAXXX0000000000}{2:O" + type + "1200" + yymmdd(TODAY) + "UOVBSGSGAXXX00000000000000001200N}{4:\n"
                + String.join("\n", block4) + "\n-}\n";
    }

    /** yyMMdd of a yyyyMMdd day, as MT940/MT942 write dates. */
    static String yymmdd(String day) {
        // Drops the century: "20250105" becomes "250105". The day must have eight digits.
        return day.substring(2);
    }

    /** The MT940 of yesterday: 1001 (SGD 1000.00 -> 919.50, available 900.00, two lines) and 1002 (USD 500.00 -> 450.00, one line). */
    static String mt940TwoAccounts() {
        String d = yymmdd(PAST);
        // A :61: line is the value date yyMMdd followed by the entry date MMdd (d.substring(2),
        // e.g. "250104" + "0104"). The comma is the decimal mark, and 1000,00 - 100,50 + 20,00 =
        // 919,50 in :62F:.
        return fin("940", ":20:STMT1001", ":25:1001", ":28C:1/1", ":60F:C" + d + "SGD1000,00",
                ":61:" + d + d.substring(2) + "D100,50NTRFREF1//UOB0001", ":86:Payment to Bob",
                ":61:" + d + d.substring(2) + "C20,00NTRFNONREF//UOB0002", ":86:Refund from Carol",
                ":62F:C" + d + "SGD919,50", ":64:C" + d + "SGD900,00")
                + fin("940", ":20:STMT1002", ":25:1002", ":28C:1/1", ":60F:C" + d + "USD500,00",
                ":61:" + d + d.substring(2) + "D50,00NTRFREF3//UOB0003", ":86:Wire fee",
                ":62F:C" + d + "USD450,00", ":64:C" + d + "USD450,00");
    }

    /** The MT942 of today for 1001: one incoming line of SGD 75.00. */
    static String mt942Today() {
        String d = yymmdd(TODAY);
        // :90C: gives the number of credit lines (1) and their sum (75,00), matching the single
        // :61: credit.
        return fin("942", ":20:INT1001", ":25:1001", ":28C:1/1", ":34F:SGD0,", ":13D:" + d + "1200+0800",
                ":61:" + d + d.substring(2) + "C75,00NTRFINV42//UOB0042", ":86:Invoice 42 from Dave", ":90C:1SGD75,00");
    }

    /** A pain.002 status report: each pair is end-to-end id and status; a RJCT gets the reason "Invalid account". */
    static String ack(String... idAndStatus) {
        // The header and the original ids are fixed. Only the end-to-end id and status of each
        // transaction change.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.002.001.03\"><CstmrPmtStsRpt>"
                + "<GrpHdr><MsgId>ACK1</MsgId><CreDtTm>2025-01-05T12:00:00</CreDtTm></GrpHdr>"
                + "<OrgnlGrpInfAndSts><OrgnlMsgId>B1</OrgnlMsgId><OrgnlMsgNmId>pain.001.001.03</OrgnlMsgNmId></OrgnlGrpInfAndSts>"
                + "<OrgnlPmtInfAndSts><OrgnlPmtInfId>P1</OrgnlPmtInfId>");
        // Arguments come in pairs. An odd count throws ArrayIndexOutOfBoundsException on the last
        // id.
        for (int i = 0; i < idAndStatus.length; i += 2) {
            // Values go into the XML without escaping, so they must not contain <, > or &.
            xml.append("<TxInfAndSts><OrgnlEndToEndId>").append(idAndStatus[i]).append("</OrgnlEndToEndId><TxSts>")
                    .append(idAndStatus[i + 1]).append("</TxSts>");
            if ("RJCT".equals(idAndStatus[i + 1])) {
                xml.append("<StsRsnInf><Rsn><Cd>AC01</Cd></Rsn><AddtlInf>Invalid account</AddtlInf></StsRsnInf>");
            }
            xml.append("</TxInfAndSts>");
        }
        return xml.append("</OrgnlPmtInfAndSts></CstmrPmtStsRpt></Document>\n").toString();
    }

    /** A folder (under the test folder) holding the given files, name then content. */
    Path folder(String name, String... nameAndContent) throws IOException {
        // Works when the folder already exists. A file of the same name is overwritten.
        Path folder = Files.createDirectories(dir.resolve(name));
        // Arguments come in name/content pairs. An odd count throws on the last name.
        for (int i = 0; i < nameAndContent.length; i += 2) {
            Files.write(folder.resolve(nameAndContent[i]), nameAndContent[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return folder;
    }

    /** Payments from 1001 to 7001 in the given currencies; ids are "<prefix>1", "<prefix>2", ... */
    Path payments(String prefix, String... currencies) throws IOException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < currencies.length; i++) {
            // Ids carry the temp folder name, so they differ between tests. payment() adds the
            // same prefix when it looks one up.
            list.add(new JSONObject().fluentPut("id", dir.getFileName() + prefix + (i + 1)).fluentPut("accNo", "1001")
                    .fluentPut("accName", "Acme Ltd").fluentPut("incomeAccNo", "7001").fluentPut("incomeAccName", "Bob & Co")
                    .fluentPut("amount", "100.00").fluentPut("currency", currencies[i]).fluentPut("isoCurrencyCode", currencies[i])
                    .fluentPut("subBizType", "pay").fluentPut("explanation", "rent"));
        }
        return Files.write(dir.resolve(prefix + ".json"), list.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The payment files in the login's upload folder, by name. */
    List<Path> uploads() throws IOException {
        // Sorted by name, so "ACME_FAST_..." comes before "ACME_TT_...". Throws
        // NoSuchFileException if nothing has been uploaded yet.
        try (Stream<Path> files = Files.list(dir.resolve("storage").resolve(login).resolve("upload"))) {
            return files.sorted().collect(Collectors.toList());
        }
    }

    /** The end-to-end ids written into a payment file, in order. */
    static List<String> endToEndIds(Path file) throws IOException {
        List<String> ids = new ArrayList<>();
        // Reads the raw text, not parsed XML. Ids come back exactly as written, including any
        // escaping.
        Matcher m = Pattern.compile("<EndToEndId>([^<]*)</EndToEndId>").matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }

    String run(String command) {
        return example.run(command);
    }

    JSONObject object(String command) {
        return JSON.parseObject(example.run(command));
    }

    JSONArray array(String command) {
        return JSON.parseArray(example.run(command));
    }

    /** The payment with the given id (without the folder prefix) in a pay/query result. */
    JSONObject payment(JSONObject result, String id) {
        JSONArray payments = result.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            if ((dir.getFileName() + id).equals(payments.getJSONObject(i).getString("id"))) {
                return payments.getJSONObject(i);
            }
        }
        // Includes the whole result in the message, so a failing test shows what was returned.
        throw new AssertionError("no payment " + id + " in " + result);
    }
}
