/*
 * Which registration form fields the store shows and which it requires, from
 * getVIPRegistrationFields. Each field comes as a pair: isX means the form shows the field, and
 * isXMandatory means it must be filled. A new instance has every flag false, so the form shows
 * nothing and requires nothing until the flags are set.
 */
package android.mur.ds;

public class VIPRegistationFields {
	public boolean isNamePrefix;
	public boolean isNamePrefixMandatory;
	public boolean isFirstName;
	public boolean isFirstNameMandatory;
	public boolean isLastName;
	public boolean isLastNameMandatory;
	public boolean isStAddress;
	public boolean isStAddressMandatory;
	public boolean isStAddress2;
	public boolean isStAddress2Mandatory;
	public boolean isCity;
	public boolean isCityMandatory;
	public boolean isState;
	public boolean isStateMandatory;
	public boolean isZip;
	public boolean isZipMandatory;
	public boolean isPhone;
	public boolean isPhoneMandatory;
	public boolean isEmail;
	public boolean isEmailMandatory;
	public boolean isBirthdayMonthDay;
	public boolean isBirthdayMonthDayMandatory;
	public boolean isHouseNum;
	public boolean isHouseNumMandatory;
}
