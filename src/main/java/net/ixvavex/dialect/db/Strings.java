/*
 * The screens build their queries from these names. Each value must equal its table or column name
 * in dialect.db exactly, as written, or the query fails when it runs.
 */
package net.ixvavex.dialect.db;

/**
 * Table and column names of dialect.db; each constant's value is its own name.
 */
public class Strings {
	// 段子
	public static final String paragragh = "paragragh";
	/**
	 * paragraghChild holds the pieces; the test reads name, translate and content from it by id.
	 */
	public static final String paragraghChild = "paragraghChild";
	public static final String paragraghId = "paragraghId";
	public static final String name = "name";
	/**
	 * name and id are shared between tables: Test reads them from questionBank, and the piece
	 * lookup reads them from paragraghChild.
	 */
	public static final String id = "id";
	public static final String translate = "translate";
	public static final String content = "content";
	// 题库
	public static final String questionBank = "questionBank";
	public static final String questionBankChild = "questionBankChild";
	public static final String questionBankId = "questionBankId";
	public static final String title = "title";
	public static final String optionA = "optionA";
	public static final String optionB = "optionB";
	public static final String optionC = "optionC";
	public static final String optionD = "optionD";
	public static final String analycis = "analycis";
	public static final String answer = "answer";
	/**
	 * history and data hold a bank's best score and the text shown beside it, as Point displays
	 * them.
	 */
	public static final String history = "history";
	public static final String data = "data";
	// 词库
	public static final String ciku = "ciku";
	/**
	 * These are the ciku columns read by DialectCiKuActivity; word is both searched with LIKE and
	 * matched exactly.
	 */
	public static final String word = "word";
	public static final String fayin = "fayin";
	public static final String chinese = "chinese";
	public static final String example = "example";
	public static final String standard = "standard";
}
