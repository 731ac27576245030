/*
 * Exercises the directory content entities and the file catalog entity against an in-memory H2
 * database created by directory_schema.sql, using the default entity manager over the DIRECTORY
 * schema. setUp gives each test a fresh database, and tearDown discards it by closing the
 * connection. insert writes raw rows by position. The tests then check reading content by id in
 * each format, the named content queries and count, and the file catalog queries with their linked
 * content.
 */
package com.ibm.nex.core.entity.directory.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.nex.core.entity.directory.DirectoryContentTest;
import com.ibm.nex.core.entity.directory.SQLObjectDirectoryContent;
import com.ibm.nex.core.entity.directory.persistence.DefaultContentEntityManagerFactory;
import com.ibm.nex.core.entity.persistence.EntityManager;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The content and file catalog entities, read through the entity manager from H2 tables that the
 * schema file creates.
 */
public class ContentEntityTest {

	/**
	 * DATA and XML are different payloads, so each assertion shows which column a read came from.
	 */
	private static final byte[] DATA = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);

	private static final byte[] XML = "<a/>".getBytes(StandardCharsets.UTF_8);

	private Connection connection;

	private EntityManager entityManager;

	@Before
	public void setUp() throws SQLException {
		// The unnamed in-memory database belongs to this connection alone, so every test starts
		// with empty tables.
		connection = DriverManager.getConnection("jdbc:h2:mem:");
		connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/directory_schema.sql'");
		// DIRECTORY replaces ${schema} in the named queries and matches the schema that insert
		// writes to.
		entityManager = new DefaultContentEntityManagerFactory().createEntityManager(connection, "DIRECTORY");
	}

	@After
	public void tearDown() throws SQLException {
		connection.close();
	}

	/**
	 * One timestamp fills both time columns, so the values read back can be checked with
	 * assertEquals.
	 */
	private static final Timestamp NOW = new Timestamp(System.currentTimeMillis());

	/**
	 * Insert a row into a table
	 */
	public static void insert(Connection connection, String table, Object... values) throws SQLException {
		// One marker per value: for three values, "(?" plus ", ?" twice gives "(?, ?, ?)". No
		// column list is named, so values must follow the table's column order. With no values,
		// repeat gets -1 and throws.
		String sql = "insert into DIRECTORY." + table + " values (?" + ", ?".repeat(values.length - 1) + ")";
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// setObject lets the driver map String, Timestamp, byte[] and null to the column
				// types.
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	/**
	 * Content rows are id, content type, create time, update time, data and XML data.
	 */
	private void insertContent(String table, String id, String type, byte[] data, byte[] xmlData) throws SQLException {
		insert(connection, table, id, type, NOW, NOW, data, xmlData);
	}

	@Test
	public void testReadContentById() throws Exception {
		// The same checks run for all three content entities. Each entity's table comes from its
		// public TABLE_NAME constant, so the ids "json" and "xml" can be reused in each table.
		for (AbstractContentEntity entity : List.of(new ConfigurationContentEntity(), new DefinitionContentEntity(), new TransactionContentEntity())) {
			String table = entity.getClass().getField("TABLE_NAME").get(null).toString();
			insertContent(table, "json", "JSON", DATA, null);
			insertContent(table, "xml", "XML", DATA, XML);
			entity.setId("json");
			// A JSON row serves its DATA column to the JSON, byte-array and string reads alike.
			assertArrayEquals(DATA, entity.getJSONDirectoryContent(entityManager).getRawContent());
			assertArrayEquals(DATA, entity.getByteArrayDirectoryContent(entityManager).getRawContent());
			assertEquals("{\"a\":1}", entity.getStringDirectoryContent(entityManager).getContent());
			entity.setId("xml");
			// The XML row fills both columns, yet the XML, byte-array and string reads all return
			// the XML data, not DATA.
			assertArrayEquals(XML, entity.getXMLDirectoryContent(entityManager).getRawContent());
			assertArrayEquals(XML, entity.getByteArrayDirectoryContent(entityManager).getRawContent());
			assertEquals("<a/>", entity.getStringDirectoryContent(entityManager).getContent());
			// An id with no row makes each getter return null instead of throwing.
			entity.setId("none");
			assertNull(entity.getJSONDirectoryContent(entityManager));
			assertNull(entity.getSQLObjectDirectoryContent(entityManager, SQLObjectDirectoryContent.class));
		}
	}

	@Test
	public void testReadSQLObjectById() throws Exception {
		SQLObjectDirectoryContent<PersistentTable> content = new SQLObjectDirectoryContent<PersistentTable>(DirectoryContentTest.createTable("CUSTOMERS", "ID", "NAME"));
		// The XMI of the table is stored in the data column of a definition content row with type
		// SQLOBJECT.
		insertContent("OPTIM_DEFINITION_CONTENT", "table", "SQLOBJECT", content.getRawContent(), null);
		DefinitionContentEntity entity = new DefinitionContentEntity();
		entity.setId("table");
		PersistentTable table = (PersistentTable) entity.getSQLObjectDirectoryContent(entityManager, SQLObjectDirectoryContent.class).getContent();
		assertEquals("CUSTOMERS", table.getName());
		// createTable keeps column order, so finding NAME at index 1 shows that order survives the
		// XMI round trip.
		assertEquals("NAME", ((org.eclipse.datatools.modelbase.sql.tables.Column) table.getColumns().get(1)).getName());
	}

	@Test
	public void testContentQueries() throws SQLException {
		insertContent("OPTIM_CONFIG_CONTENT", "a", "JSON", DATA, null);
		// Row b has only XML data, which the getXMLData check below relies on.
		insertContent("OPTIM_CONFIG_CONTENT", "b", "XML", null, XML);
		insertContent("OPTIM_CONFIG_CONTENT", "c", "JSON", DATA, null);
		assertEquals(List.of("a", "b", "c"), ids(entityManager.queryEntities(ConfigurationContentEntity.class, AbstractContentEntity.CONTENT_GET_ALL)));
		// Only the rows whose content type is JSON, a and c, are expected.
		assertEquals(List.of("a", "c"), ids(entityManager.queryEntities(ConfigurationContentEntity.class, AbstractContentEntity.CONTENT_GET_BY_TYPE, "JSON")));
		// The two ids are passed as separate parameters and bound in order.
		List<ConfigurationContentEntity> entities = entityManager.queryEntities(ConfigurationContentEntity.class, AbstractContentEntity.CONTENT_GET_MULTIPLE_BY_ID, "b", "c");
		assertEquals(List.of("b", "c"), ids(entities));
		// The byte[] XML column of row b comes back through fill's getBytes path.
		assertArrayEquals(XML, entities.get(0).getXMLData());
		assertEquals(3, entityManager.queryCount(ConfigurationContentEntity.class, AbstractContentEntity.CONTENT_GET_COUNT));
		try {
			// The configuration class defines no file catalog query, so getSQL throws SQLException
			// before any statement is prepared.
			entityManager.queryEntities(ConfigurationContentEntity.class, FileCatalogEntity.GET_ALL_REGISTERED_FILES);
			fail("a query that the class does not define");
		} catch (SQLException e) {
			// expected
		}
	}

	/**
	 * Collects ids in list order, so the assertions also check the order of the results.
	 */
	private static List<String> ids(List<? extends AbstractContentEntity> entities) {
		List<String> ids = new ArrayList<String>();
		for (AbstractContentEntity entity : entities) {
			ids.add(entity.getId());
		}
		return ids;
	}

	@Test
	public void testFileCatalogQueriesAndContent() throws SQLException {
		// Row values are id, type, two times, file name, path, server, service id and service
		// instance id. The name " a.xf " has spaces that the read must trim.
		insert(connection, "OPTIM_FILE_CATALOG", "g1", "EXTRACT", NOW, NOW, " a.xf ", "/data/x", "server1", "s1", "i1");
		// g2 and g3 have no service ids, so those columns are null.
		insert(connection, "OPTIM_FILE_CATALOG", "g2", "ARCHIVE", NOW, NOW, "b.af", "/data/y", "server1", null, null);
		insert(connection, "OPTIM_FILE_CATALOG", "g3", "ARCHIVE", NOW, NOW, "a.xf", "/data/x", "server2", null, null);
		// Only g1 has a transaction content row.
		insertContent("OPTIM_TRANSACTION_CONTENT", "g1", "XML", null, XML);

		FileCatalogEntity file = entityManager.queryEntities(FileCatalogEntity.class, FileCatalogEntity.GET_REGISTERED_FILES_BY_ID, "g1").get(0);
		// Getting back "a.xf" without the spaces shows that the file name column is trimmed when
		// it is read.
		assertEquals(List.of("g1", "EXTRACT", "a.xf", "/data/x", "server1", "s1", "i1"), List.of(file.getId(), file.getFileType(), file.getFileName(),
				file.getFilePath(), file.getServer(), file.getServiceId(), file.getServiceInstanceId()));
		// Both timestamp fields are read through getTimestamp and must equal the inserted time.
		assertEquals(NOW, file.getFileTime());
		assertEquals(NOW, file.getFile_metadatatime());
		// The file's content is read from the transaction content row with the same id g1.
		assertArrayEquals(XML, file.getContent(entityManager).getRawContent());

		assertEquals(3, entityManager.queryEntities(FileCatalogEntity.class, FileCatalogEntity.GET_ALL_REGISTERED_FILES).size());
		List<FileCatalogEntity> files = entityManager.queryEntities(FileCatalogEntity.class, FileCatalogEntity.GET_REGISTERED_FILES_BY_SERVER, "server1");
		assertEquals("g2", files.get(1).getId());
		// g2 has no content row, so getContent returns null.
		assertNull(files.get(1).getContent(entityManager));
		files = entityManager.queryEntities(FileCatalogEntity.class, FileCatalogEntity.GET_REGISTERED_FILES_BY_SERVER_FILE_NAME_AND_PATH, "server2", "a.xf", "/data/x");
		assertEquals("g3", files.get(0).getId());
		// The values containing % are bound as plain parameters like any others, and g3 is
		// expected as the first match.
		files = entityManager.queryEntities(FileCatalogEntity.class, FileCatalogEntity.GET_REGISTERED_FILE_BY_SERVER_PATTERN_FILE_NAME_AND_PATH_PATTERN, "server%", "a.xf", "/data/%");
		assertEquals("g3", files.get(0).getId());
	}
}
