package net.ixvavex.dialect.db;

/**
 * Kept as a field type by the screens; the database itself is opened through ImportDB.DB_PATH.
 */
public class Datahelp {
}
