/*
 * Checks that each content value class returns the expected bytes as its raw content and tags
 * itself with its content-type literal. It also checks that SQL-model content serializes a table
 * to XMI holding one persistence-id detail. createTable builds the tables used here and by the
 * other tests.
 */
package com.ibm.nex.core.entity.directory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaFactory;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesFactory;
import org.junit.Test;

/**
 * The content values and the SQL-model content.
 */
public class DirectoryContentTest {

	@Test
	public void testContentValues() throws Exception {
		// One reference array serves the string, byte-array, stream and XML cases, so each class
		// must yield exactly these seven UTF-8 bytes.
		byte[] bytes = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
		assertContent(bytes, "STRING", new StringDirectoryContent("{\"a\":1}"));
		assertContent(bytes, "JSON", new JSONDirectoryContent(bytes));
		assertContent(bytes, "JSON", new JSONDirectoryContent(new ByteArrayInputStream(bytes)));
		assertContent(bytes, "XML", new XMLDirectoryContent(bytes));
		assertContent(bytes, "BYTEARRAY", new ByteArrayDirectoryContent(bytes));
		// The non-ASCII string checks that string content is encoded as UTF-8: "été" must give
		// five bytes, two for each é.
		assertContent("\u00e9t\u00e9".getBytes(StandardCharsets.UTF_8), "STRING", new StringDirectoryContent("\u00e9t\u00e9"));
	}

	private static void assertContent(byte[] bytes, String contentType, AbstractDirectoryContent<?> content) {
		assertArrayEquals(bytes, content.getRawContent());
		assertEquals(contentType, content.getContentType());
	}

	@Test
	public void testSQLObjectContentIsXMIWithPersistenceId() {
		Schema schema = SQLSchemaFactory.eINSTANCE.createSchema();
		PersistentTable table = createTable("CUSTOMERS", "ID", "NAME");
		schema.getTables().add(table);
		SQLObjectDirectoryContent<PersistentTable> content = new SQLObjectDirectoryContent<PersistentTable>(table);
		assertEquals("SQLOBJECT", content.getContentType());

		String xmi = new String(content.getRawContent(), StandardCharsets.UTF_8);
		// The XMI is passed as the failure message, so a failing run shows what was written.
		assertTrue(xmi, xmi.contains("name=\"CUSTOMERS\"") && xmi.contains("name=\"NAME\""));
		assertFalse(xmi.contains("PERSISTENCE_ID"));

		// Setting the id twice checks that the second value replaces the first instead of adding
		// another detail.
		content.setPersistenceId("id-1");
		content.setPersistenceId("id-2");
		xmi = new String(content.getRawContent(), StandardCharsets.UTF_8);
		assertTrue(xmi, xmi.contains("key=\"PERSISTENCE_ID\" value=\"id-2\""));
		assertFalse(xmi.contains("id-1"));
		// Serializing must leave the table in its schema; adding the table itself to a new
		// resource would take it out of that container.
		assertSame(schema, table.getSchema());
	}

	/**
	 * A table with columns of the given names
	 */
	public static PersistentTable createTable(String name, String... columnNames) {
		PersistentTable table = SQLTablesFactory.eINSTANCE.createPersistentTable();
		table.setName(name);
		// Columns are added in the order given, so for ("CUSTOMERS", "ID", "NAME") column index 1
		// is NAME.
		for (String columnName : columnNames) {
			org.eclipse.datatools.modelbase.sql.tables.Column column = SQLTablesFactory.eINSTANCE.createColumn();
			column.setName(columnName);
			table.getColumns().add(column);
		}
		return table;
	}
}
