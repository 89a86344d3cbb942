/*
 * Declares jOOQ metadata for the schema: which ID column each table auto-generates, each table's
 * primary and unique keys, and the foreign keys linking child tables to parents. The public
 * constants in Keys only copy values built in three private holder classes that extend
 * AbstractKeys and use its factory methods. Identities0 and UniqueKeys0 build objects from the
 * table singletons alone. ForeignKeys0 instead reads the primary-key constants back from Keys, so
 * the unique keys must already be assigned when the foreign keys are first read. jOOQ records,
 * joins and parent/child navigation use these objects through the table classes.
 */
package com.quarenor.jsd.sql;

import com.quarenor.jsd.sql.tables.Ao_54307eGoal;
import com.quarenor.jsd.sql.tables.Ao_54307eGroup;
import com.quarenor.jsd.sql.tables.Ao_54307eGrouptorequesttype;
import com.quarenor.jsd.sql.tables.Ao_54307eTimemetric;
import com.quarenor.jsd.sql.tables.Ao_54307eViewport;
import com.quarenor.jsd.sql.tables.Ao_54307eViewportfield;
import com.quarenor.jsd.sql.tables.Ao_54307eViewportfieldvalue;
import com.quarenor.jsd.sql.tables.Ao_54307eViewportform;
import com.quarenor.jsd.sql.tables.Ao_7a2604Calendar;
import com.quarenor.jsd.sql.tables.Ao_7a2604Holiday;
import com.quarenor.jsd.sql.tables.Ao_7a2604Workingtime;
import com.quarenor.jsd.sql.tables.Ao_8542f1IfjDcfConnect;
import com.quarenor.jsd.sql.tables.Customfield;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGoalRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGroupRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGrouptorequesttypeRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eTimemetricRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldvalueRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604HolidayRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604WorkingtimeRecord;
import com.quarenor.jsd.sql.tables.records.Ao_8542f1IfjDcfConnectRecord;
import com.quarenor.jsd.sql.tables.records.CustomfieldRecord;

import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.UniqueKey;
import org.jooq.impl.AbstractKeys;

/**
 * A class modelling identities, unique keys and foreign key relationships
 * between tables
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Keys {

	// IDENTITY definitions
	public static final Identity<Ao_54307eGoalRecord, Integer> IDENTITY_AO_54307E_GOAL = Identities0.IDENTITY_AO_54307E_GOAL;
	// Each identity names the column that the database fills on insert, so jOOQ can read the new
	// value back into the record after storing it. All twelve are typed Integer, so the ID values
	// read back must fit a Java int.
	public static final Identity<Ao_54307eGroupRecord, Integer> IDENTITY_AO_54307E_GROUP = Identities0.IDENTITY_AO_54307E_GROUP;
	public static final Identity<Ao_54307eGrouptorequesttypeRecord, Integer> IDENTITY_AO_54307E_GROUPTOREQUESTTYPE = Identities0.IDENTITY_AO_54307E_GROUPTOREQUESTTYPE;
	// The time-metric ID produced here is the value that goal rows point at through the goal
	// foreign key below.
	public static final Identity<Ao_54307eTimemetricRecord, Integer> IDENTITY_AO_54307E_TIMEMETRIC = Identities0.IDENTITY_AO_54307E_TIMEMETRIC;
	// Viewport IDs start two parent chains: viewport to group to group-to-request-type, and
	// viewport to form to field to field value.
	public static final Identity<Ao_54307eViewportRecord, Integer> IDENTITY_AO_54307E_VIEWPORT = Identities0.IDENTITY_AO_54307E_VIEWPORT;
	public static final Identity<Ao_54307eViewportfieldRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFIELD = Identities0.IDENTITY_AO_54307E_VIEWPORTFIELD;
	public static final Identity<Ao_54307eViewportfieldvalueRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFIELDVALUE = Identities0.IDENTITY_AO_54307E_VIEWPORTFIELDVALUE;
	public static final Identity<Ao_54307eViewportformRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFORM = Identities0.IDENTITY_AO_54307E_VIEWPORTFORM;
	// The calendar identity and the holiday and working-time identities belong to one small table
	// family; holiday and working-time rows point at a calendar ID.
	public static final Identity<Ao_7a2604CalendarRecord, Integer> IDENTITY_AO_7A2604_CALENDAR = Identities0.IDENTITY_AO_7A2604_CALENDAR;
	public static final Identity<Ao_7a2604HolidayRecord, Integer> IDENTITY_AO_7A2604_HOLIDAY = Identities0.IDENTITY_AO_7A2604_HOLIDAY;
	public static final Identity<Ao_7a2604WorkingtimeRecord, Integer> IDENTITY_AO_7A2604_WORKINGTIME = Identities0.IDENTITY_AO_7A2604_WORKINGTIME;
	// Customfield has a primary key below but no identity in this list, so jOOQ does not treat its
	// ID as database-generated when inserting.
	public static final Identity<Ao_8542f1IfjDcfConnectRecord, Integer> IDENTITY_AO_8542F1_IFJ_DCF_CONNECT = Identities0.IDENTITY_AO_8542F1_IFJ_DCF_CONNECT;

	// UNIQUE and PRIMARY KEY definitions
	public static final UniqueKey<Ao_54307eGoalRecord> AO_54307E_GOAL_PKEY = UniqueKeys0.AO_54307E_GOAL_PKEY;
	// Primary keys let jOOQ's updatable records find their row for update, delete and refresh.
	// Each one here covers the single ID column. The quoted strings passed in UniqueKeys0 are the
	// constraint names as they exist in the database.
	public static final UniqueKey<Ao_54307eGroupRecord> AO_54307E_GROUP_PKEY = UniqueKeys0.AO_54307E_GROUP_PKEY;
	public static final UniqueKey<Ao_54307eGrouptorequesttypeRecord> AO_54307E_GROUPTOREQUESTTYPE_PKEY = UniqueKeys0.AO_54307E_GROUPTOREQUESTTYPE_PKEY;
	public static final UniqueKey<Ao_54307eTimemetricRecord> AO_54307E_TIMEMETRIC_PKEY = UniqueKeys0.AO_54307E_TIMEMETRIC_PKEY;
	// The viewport table is the only one with two unique keys: this primary key on ID, which both
	// viewport foreign keys reference, and the next one on the KEY column.
	public static final UniqueKey<Ao_54307eViewportRecord> AO_54307E_VIEWPORT_PKEY = UniqueKeys0.AO_54307E_VIEWPORT_PKEY;
	// Declaring KEY as unique tells jOOQ that at most one viewport row holds a given KEY value. No
	// foreign key in this class references it.
	public static final UniqueKey<Ao_54307eViewportRecord> U_AO_54307E_VIEWPORT_KEY = UniqueKeys0.U_AO_54307E_VIEWPORT_KEY;
	public static final UniqueKey<Ao_54307eViewportfieldRecord> AO_54307E_VIEWPORTFIELD_PKEY = UniqueKeys0.AO_54307E_VIEWPORTFIELD_PKEY;
	// The field-value table is the bottom of the viewport chain: its rows reference a field, which
	// references a form, which references a viewport.
	public static final UniqueKey<Ao_54307eViewportfieldvalueRecord> AO_54307E_VIEWPORTFIELDVALUE_PKEY = UniqueKeys0.AO_54307E_VIEWPORTFIELDVALUE_PKEY;
	public static final UniqueKey<Ao_54307eViewportformRecord> AO_54307E_VIEWPORTFORM_PKEY = UniqueKeys0.AO_54307E_VIEWPORTFORM_PKEY;
	public static final UniqueKey<Ao_7a2604CalendarRecord> AO_7A2604_CALENDAR_PKEY = UniqueKeys0.AO_7A2604_CALENDAR_PKEY;
	public static final UniqueKey<Ao_7a2604HolidayRecord> AO_7A2604_HOLIDAY_PKEY = UniqueKeys0.AO_7A2604_HOLIDAY_PKEY;
	public static final UniqueKey<Ao_7a2604WorkingtimeRecord> AO_7A2604_WORKINGTIME_PKEY = UniqueKeys0.AO_7A2604_WORKINGTIME_PKEY;
	// The constraint name passed for this key is lowercase "pk_customfield", unlike the "_pkey"
	// suffix on every other table here, so code matching constraint names must handle both forms.
	public static final UniqueKey<CustomfieldRecord> PK_CUSTOMFIELD = UniqueKeys0.PK_CUSTOMFIELD;
	// This table has an identity and a primary key but appears in no foreign key below.
	public static final UniqueKey<Ao_8542f1IfjDcfConnectRecord> AO_8542F1_IFJ_DCF_CONNECT_PKEY = UniqueKeys0.AO_8542F1_IFJ_DCF_CONNECT_PKEY;

	// FOREIGN KEY definitions
	public static final ForeignKey<Ao_54307eGoalRecord, Ao_54307eTimemetricRecord> AO_54307E_GOAL__FK_AO_54307E_GOAL_TIME_METRIC_ID = ForeignKeys0.AO_54307E_GOAL__FK_AO_54307E_GOAL_TIME_METRIC_ID;
	// Each foreign key is typed with the child record first and the parent record second. jOOQ
	// uses them for key-based joins and for moving between parent and child records.
	public static final ForeignKey<Ao_54307eGroupRecord, Ao_54307eViewportRecord> AO_54307E_GROUP__FK_AO_54307E_GROUP_VIEWPORT_ID = ForeignKeys0.AO_54307E_GROUP__FK_AO_54307E_GROUP_VIEWPORT_ID;
	// The group-to-request-type table has two foreign keys, one to a group and one to a viewport
	// form, which makes it a link table between the two.
	public static final ForeignKey<Ao_54307eGrouptorequesttypeRecord, Ao_54307eGroupRecord> AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_GROUP_ID = ForeignKeys0.AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_GROUP_ID;
	// Despite the REQUEST_TYPE_ID column name, the parent on this key is the viewport-form table,
	// as its second type argument and its use of the viewport-form primary key show.
	public static final ForeignKey<Ao_54307eGrouptorequesttypeRecord, Ao_54307eViewportformRecord> AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_REQUEST_TYPE_ID = ForeignKeys0.AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_REQUEST_TYPE_ID;
	public static final ForeignKey<Ao_54307eViewportfieldRecord, Ao_54307eViewportformRecord> AO_54307E_VIEWPORTFIELD__FK_AO_54307E_VIEWPORTFIELD_FORM_ID = ForeignKeys0.AO_54307E_VIEWPORTFIELD__FK_AO_54307E_VIEWPORTFIELD_FORM_ID;
	public static final ForeignKey<Ao_54307eViewportfieldvalueRecord, Ao_54307eViewportfieldRecord> AO_54307E_VIEWPORTFIELDVALUE__FK_AO_54307E_VIEWPORTFIELDVALUE_FIELD_ID = ForeignKeys0.AO_54307E_VIEWPORTFIELDVALUE__FK_AO_54307E_VIEWPORTFIELDVALUE_FIELD_ID;
	// A form references its viewport through VIEWPORT_ID. Group references the same viewport
	// primary key in its own foreign key.
	public static final ForeignKey<Ao_54307eViewportformRecord, Ao_54307eViewportRecord> AO_54307E_VIEWPORTFORM__FK_AO_54307E_VIEWPORTFORM_VIEWPORT_ID = ForeignKeys0.AO_54307E_VIEWPORTFORM__FK_AO_54307E_VIEWPORTFORM_VIEWPORT_ID;
	public static final ForeignKey<Ao_7a2604HolidayRecord, Ao_7a2604CalendarRecord> AO_7A2604_HOLIDAY__FK_AO_7A2604_HOLIDAY_CALENDAR_ID = ForeignKeys0.AO_7A2604_HOLIDAY__FK_AO_7A2604_HOLIDAY_CALENDAR_ID;
	// Holiday and working-time rows both point at a calendar row through CALENDAR_ID, so one
	// calendar can own many of each.
	public static final ForeignKey<Ao_7a2604WorkingtimeRecord, Ao_7a2604CalendarRecord> AO_7A2604_WORKINGTIME__FK_AO_7A2604_WORKINGTIME_CALENDAR_ID = ForeignKeys0.AO_7A2604_WORKINGTIME__FK_AO_7A2604_WORKINGTIME_CALENDAR_ID;

	// Holder classes keep the factory calls out of Keys itself. The JVM initialises each holder
	// when Keys first reads one of its fields, which happens in declaration order during Keys' own
	// static setup.
	private static class Identities0 extends AbstractKeys {
		public static Identity<Ao_54307eGoalRecord, Integer> IDENTITY_AO_54307E_GOAL = createIdentity(Ao_54307eGoal.AO_54307E_GOAL, Ao_54307eGoal.AO_54307E_GOAL.ID);
		public static Identity<Ao_54307eGroupRecord, Integer> IDENTITY_AO_54307E_GROUP = createIdentity(Ao_54307eGroup.AO_54307E_GROUP, Ao_54307eGroup.AO_54307E_GROUP.ID);
		public static Identity<Ao_54307eGrouptorequesttypeRecord, Integer> IDENTITY_AO_54307E_GROUPTOREQUESTTYPE = createIdentity(Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE, Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE.ID);
		public static Identity<Ao_54307eTimemetricRecord, Integer> IDENTITY_AO_54307E_TIMEMETRIC = createIdentity(Ao_54307eTimemetric.AO_54307E_TIMEMETRIC, Ao_54307eTimemetric.AO_54307E_TIMEMETRIC.ID);
		public static Identity<Ao_54307eViewportRecord, Integer> IDENTITY_AO_54307E_VIEWPORT = createIdentity(Ao_54307eViewport.AO_54307E_VIEWPORT, Ao_54307eViewport.AO_54307E_VIEWPORT.ID);
		public static Identity<Ao_54307eViewportfieldRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFIELD = createIdentity(Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD, Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD.ID);
		public static Identity<Ao_54307eViewportfieldvalueRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFIELDVALUE = createIdentity(Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE, Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE.ID);
		public static Identity<Ao_54307eViewportformRecord, Integer> IDENTITY_AO_54307E_VIEWPORTFORM = createIdentity(Ao_54307eViewportform.AO_54307E_VIEWPORTFORM, Ao_54307eViewportform.AO_54307E_VIEWPORTFORM.ID);
		public static Identity<Ao_7a2604CalendarRecord, Integer> IDENTITY_AO_7A2604_CALENDAR = createIdentity(Ao_7a2604Calendar.AO_7A2604_CALENDAR, Ao_7a2604Calendar.AO_7A2604_CALENDAR.ID);
		public static Identity<Ao_7a2604HolidayRecord, Integer> IDENTITY_AO_7A2604_HOLIDAY = createIdentity(Ao_7a2604Holiday.AO_7A2604_HOLIDAY, Ao_7a2604Holiday.AO_7A2604_HOLIDAY.ID);
		public static Identity<Ao_7a2604WorkingtimeRecord, Integer> IDENTITY_AO_7A2604_WORKINGTIME = createIdentity(Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME, Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME.ID);
		/**
		 * These holder fields lack the final modifier that the unique-key and foreign-key holders
		 * use. Keys still publishes them through its own final constants.
		 */
		public static Identity<Ao_8542f1IfjDcfConnectRecord, Integer> IDENTITY_AO_8542F1_IFJ_DCF_CONNECT = createIdentity(Ao_8542f1IfjDcfConnect.AO_8542F1_IFJ_DCF_CONNECT, Ao_8542f1IfjDcfConnect.AO_8542F1_IFJ_DCF_CONNECT.ID);
	}

	// createUniqueKey takes the table, the constraint name, and the key columns. Every key here
	// passes a single column.
	private static class UniqueKeys0 extends AbstractKeys {
		public static final UniqueKey<Ao_54307eGoalRecord> AO_54307E_GOAL_PKEY = createUniqueKey(Ao_54307eGoal.AO_54307E_GOAL, "AO_54307E_GOAL_pkey", Ao_54307eGoal.AO_54307E_GOAL.ID);
		public static final UniqueKey<Ao_54307eGroupRecord> AO_54307E_GROUP_PKEY = createUniqueKey(Ao_54307eGroup.AO_54307E_GROUP, "AO_54307E_GROUP_pkey", Ao_54307eGroup.AO_54307E_GROUP.ID);
		public static final UniqueKey<Ao_54307eGrouptorequesttypeRecord> AO_54307E_GROUPTOREQUESTTYPE_PKEY = createUniqueKey(Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE, "AO_54307E_GROUPTOREQUESTTYPE_pkey", Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE.ID);
		public static final UniqueKey<Ao_54307eTimemetricRecord> AO_54307E_TIMEMETRIC_PKEY = createUniqueKey(Ao_54307eTimemetric.AO_54307E_TIMEMETRIC, "AO_54307E_TIMEMETRIC_pkey", Ao_54307eTimemetric.AO_54307E_TIMEMETRIC.ID);
		public static final UniqueKey<Ao_54307eViewportRecord> AO_54307E_VIEWPORT_PKEY = createUniqueKey(Ao_54307eViewport.AO_54307E_VIEWPORT, "AO_54307E_VIEWPORT_pkey", Ao_54307eViewport.AO_54307E_VIEWPORT.ID);
		/**
		 * This is the only unique key in the holder built on a column other than ID; it uses the
		 * viewport table's KEY field.
		 */
		public static final UniqueKey<Ao_54307eViewportRecord> U_AO_54307E_VIEWPORT_KEY = createUniqueKey(Ao_54307eViewport.AO_54307E_VIEWPORT, "u_ao_54307e_viewport_key", Ao_54307eViewport.AO_54307E_VIEWPORT.KEY);
		public static final UniqueKey<Ao_54307eViewportfieldRecord> AO_54307E_VIEWPORTFIELD_PKEY = createUniqueKey(Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD, "AO_54307E_VIEWPORTFIELD_pkey", Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD.ID);
		public static final UniqueKey<Ao_54307eViewportfieldvalueRecord> AO_54307E_VIEWPORTFIELDVALUE_PKEY = createUniqueKey(Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE, "AO_54307E_VIEWPORTFIELDVALUE_pkey", Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE.ID);
		public static final UniqueKey<Ao_54307eViewportformRecord> AO_54307E_VIEWPORTFORM_PKEY = createUniqueKey(Ao_54307eViewportform.AO_54307E_VIEWPORTFORM, "AO_54307E_VIEWPORTFORM_pkey", Ao_54307eViewportform.AO_54307E_VIEWPORTFORM.ID);
		public static final UniqueKey<Ao_7a2604CalendarRecord> AO_7A2604_CALENDAR_PKEY = createUniqueKey(Ao_7a2604Calendar.AO_7A2604_CALENDAR, "AO_7A2604_CALENDAR_pkey", Ao_7a2604Calendar.AO_7A2604_CALENDAR.ID);
		public static final UniqueKey<Ao_7a2604HolidayRecord> AO_7A2604_HOLIDAY_PKEY = createUniqueKey(Ao_7a2604Holiday.AO_7A2604_HOLIDAY, "AO_7A2604_HOLIDAY_pkey", Ao_7a2604Holiday.AO_7A2604_HOLIDAY.ID);
		public static final UniqueKey<Ao_7a2604WorkingtimeRecord> AO_7A2604_WORKINGTIME_PKEY = createUniqueKey(Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME, "AO_7A2604_WORKINGTIME_pkey", Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME.ID);
		/**
		 * Only this key and the viewport KEY constraint use lowercase constraint names without the
		 * table-name prefix.
		 */
		public static final UniqueKey<CustomfieldRecord> PK_CUSTOMFIELD = createUniqueKey(Customfield.CUSTOMFIELD, "pk_customfield", Customfield.CUSTOMFIELD.ID);
		public static final UniqueKey<Ao_8542f1IfjDcfConnectRecord> AO_8542F1_IFJ_DCF_CONNECT_PKEY = createUniqueKey(Ao_8542f1IfjDcfConnect.AO_8542F1_IFJ_DCF_CONNECT, "AO_8542F1_IFJ_DCF_CONNECT_pkey", Ao_8542f1IfjDcfConnect.AO_8542F1_IFJ_DCF_CONNECT.ID);
	}

	// These foreign keys take their parent keys from Keys, not from UniqueKeys0. That works only
	// because Keys declares its unique-key constants above its foreign-key constants. If the order
	// in Keys were reversed, this class would run while Keys is still initialising and would read
	// null parent keys.
	private static class ForeignKeys0 extends AbstractKeys {
		/**
		 * Arguments are the parent's unique key, the child table, the constraint name, and the
		 * child column. Here the goal table's TIME_METRIC_ID column refers to the time-metric
		 * primary key, which is its ID column.
		 */
		public static final ForeignKey<Ao_54307eGoalRecord, Ao_54307eTimemetricRecord> AO_54307E_GOAL__FK_AO_54307E_GOAL_TIME_METRIC_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_TIMEMETRIC_PKEY, Ao_54307eGoal.AO_54307E_GOAL, "AO_54307E_GOAL__fk_ao_54307e_goal_time_metric_id", Ao_54307eGoal.AO_54307E_GOAL.TIME_METRIC_ID);
		public static final ForeignKey<Ao_54307eGroupRecord, Ao_54307eViewportRecord> AO_54307E_GROUP__FK_AO_54307E_GROUP_VIEWPORT_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_VIEWPORT_PKEY, Ao_54307eGroup.AO_54307E_GROUP, "AO_54307E_GROUP__fk_ao_54307e_group_viewport_id", Ao_54307eGroup.AO_54307E_GROUP.VIEWPORT_ID);
		/**
		 * Group-to-request-type rows point at a group through GROUP_ID, which must match a group
		 * ID.
		 */
		public static final ForeignKey<Ao_54307eGrouptorequesttypeRecord, Ao_54307eGroupRecord> AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_GROUP_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_GROUP_PKEY, Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE, "AO_54307E_GROUPTOREQUESTTYPE__fk_ao_54307e_grouptorequesttype_group_id", Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE.GROUP_ID);
		/**
		 * The REQUEST_TYPE_ID column points at the viewport-form primary key, so its values must
		 * be existing form IDs.
		 */
		public static final ForeignKey<Ao_54307eGrouptorequesttypeRecord, Ao_54307eViewportformRecord> AO_54307E_GROUPTOREQUESTTYPE__FK_AO_54307E_GROUPTOREQUESTTYPE_REQUEST_TYPE_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_VIEWPORTFORM_PKEY, Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE, "AO_54307E_GROUPTOREQUESTTYPE__fk_ao_54307e_grouptorequesttype_request_type_id", Ao_54307eGrouptorequesttype.AO_54307E_GROUPTOREQUESTTYPE.REQUEST_TYPE_ID);
		public static final ForeignKey<Ao_54307eViewportfieldRecord, Ao_54307eViewportformRecord> AO_54307E_VIEWPORTFIELD__FK_AO_54307E_VIEWPORTFIELD_FORM_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_VIEWPORTFORM_PKEY, Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD, "AO_54307E_VIEWPORTFIELD__fk_ao_54307e_viewportfield_form_id", Ao_54307eViewportfield.AO_54307E_VIEWPORTFIELD.FORM_ID);
		/**
		 * Field-value rows reference a viewport field through FIELD_ID, which must match the field
		 * table's ID.
		 */
		public static final ForeignKey<Ao_54307eViewportfieldvalueRecord, Ao_54307eViewportfieldRecord> AO_54307E_VIEWPORTFIELDVALUE__FK_AO_54307E_VIEWPORTFIELDVALUE_FIELD_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_VIEWPORTFIELD_PKEY, Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE, "AO_54307E_VIEWPORTFIELDVALUE__fk_ao_54307e_viewportfieldvalue_field_id", Ao_54307eViewportfieldvalue.AO_54307E_VIEWPORTFIELDVALUE.FIELD_ID);
		public static final ForeignKey<Ao_54307eViewportformRecord, Ao_54307eViewportRecord> AO_54307E_VIEWPORTFORM__FK_AO_54307E_VIEWPORTFORM_VIEWPORT_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_54307E_VIEWPORT_PKEY, Ao_54307eViewportform.AO_54307E_VIEWPORTFORM, "AO_54307E_VIEWPORTFORM__fk_ao_54307e_viewportform_viewport_id", Ao_54307eViewportform.AO_54307E_VIEWPORTFORM.VIEWPORT_ID);
		/**
		 * The constraint name follows the child table name, a double underscore, and the database
		 * constraint name, as in every foreign key of this holder.
		 */
		public static final ForeignKey<Ao_7a2604HolidayRecord, Ao_7a2604CalendarRecord> AO_7A2604_HOLIDAY__FK_AO_7A2604_HOLIDAY_CALENDAR_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_7A2604_CALENDAR_PKEY, Ao_7a2604Holiday.AO_7A2604_HOLIDAY, "AO_7A2604_HOLIDAY__fk_ao_7a2604_holiday_calendar_id", Ao_7a2604Holiday.AO_7A2604_HOLIDAY.CALENDAR_ID);
		/**
		 * Working-time rows use the same calendar primary key as holidays, so both child tables
		 * join to a calendar on its ID column.
		 */
		public static final ForeignKey<Ao_7a2604WorkingtimeRecord, Ao_7a2604CalendarRecord> AO_7A2604_WORKINGTIME__FK_AO_7A2604_WORKINGTIME_CALENDAR_ID = createForeignKey(com.quarenor.jsd.sql.Keys.AO_7A2604_CALENDAR_PKEY, Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME, "AO_7A2604_WORKINGTIME__fk_ao_7a2604_workingtime_calendar_id", Ao_7a2604Workingtime.AO_7A2604_WORKINGTIME.CALENDAR_ID);
	}
}
