/*
 * Holds the app's on-screen texts in one flat object that Gson fills from a JSON document, as
 * PostParseGet.getLangDataObj does with the bundled English file. Gson matches each JSON key to
 * the field of exactly the same name, so every key is lowercase with no separators. The getters
 * only hand the stored strings back.
 */
package com.fendano.loverx.comman.services.gsonvo;

public class GetLanguageData {

    /**
     * The screen labels of one language, read from a JSON object with one key per field.
     */
    public static class GetLanguage {

        /**
         * Adding a label means adding a field whose name equals the new JSON key, plus a getter.
         * Renaming a field breaks its key without any error: Gson ignores JSON keys that have no
         * matching field and leaves fields without a key null.
         */
        private String alreadyaccount, and, cancel, certificatesnackbar, checkinternet, code, companyname,
                continueguest, email, enter4digitcode, enterfirstname, enterlastname, entermobilenumber,
                enterpassword, entervalidcode, entervalidname, firstname, forgotpassword, helpusserveyoubest,
                lastname, login, min8characters, mobilenumber, nodataavailable,
                notabletocommunicatewithserver, password, passwordnotmatch, resaleid, resendverificationcode,
                retypepassword, salesrepresentative, selectimage, selectoption, selectpdf,
                sentverificationcodeon, sentverificationcodeonemailid, setyouremailpassword, setyourpassword,
                signup, submit, validmobilenumber, verificationcode, wecantfetchdetail;

        /**
         * Like every getter here, returns null when the JSON has no such key; nothing supplies a
         * default.
         */
        public String getAlreadyaccount() {
            return alreadyaccount;
        }

        /**
         * The field is named and, which is a legal Java identifier, so it matches a JSON key with
         * the same spelling.
         */
        public String getAnd() {
            return and;
        }

        public String getCancel() {
            return cancel;
        }

        public String getCertificatesnackbar() {
            return certificatesnackbar;
        }

        public String getCheckinternet() {
            return checkinternet;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getContinueguest() {
            return continueguest;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The digit is part of the field name, so the JSON key must carry it in the same place.
         */
        public String getEnter4digitcode() {
            return enter4digitcode;
        }

        public String getEnterfirstname() {
            return enterfirstname;
        }

        public String getEnterlastname() {
            return enterlastname;
        }

        public String getEntermobilenumber() {
            return entermobilenumber;
        }

        public String getEnterpassword() {
            return enterpassword;
        }

        public String getEntervalidcode() {
            return entervalidcode;
        }

        public String getEntervalidname() {
            return entervalidname;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getForgotpassword() {
            return forgotpassword;
        }

        public String getHelpusserveyoubest() {
            return helpusserveyoubest;
        }

        public String getLastname() {
            return lastname;
        }

        public String getLogin() {
            return login;
        }

        public String getMin8characters() {
            return min8characters;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public String getNodataavailable() {
            return nodataavailable;
        }

        public String getNotabletocommunicatewithserver() {
            return notabletocommunicatewithserver;
        }

        public String getPassword() {
            return password;
        }

        public String getPasswordnotmatch() {
            return passwordnotmatch;
        }

        public String getResaleid() {
            return resaleid;
        }

        public String getResendverificationcode() {
            return resendverificationcode;
        }

        public String getRetypepassword() {
            return retypepassword;
        }

        public String getSalesrepresentative() {
            return salesrepresentative;
        }

        public String getSelectimage() {
            return selectimage;
        }

        public String getSelectoption() {
            return selectoption;
        }

        public String getSelectpdf() {
            return selectpdf;
        }

        public String getSentverificationcodeon() {
            return sentverificationcodeon;
        }

        public String getSentverificationcodeonemailid() {
            return sentverificationcodeonemailid;
        }

        public String getSetyouremailpassword() {
            return setyouremailpassword;
        }

        public String getSetyourpassword() {
            return setyourpassword;
        }

        public String getSignup() {
            return signup;
        }

        public String getSubmit() {
            return submit;
        }

        public String getValidmobilenumber() {
            return validmobilenumber;
        }

        public String getVerificationcode() {
            return verificationcode;
        }

        public String getWecantfetchdetail() {
            return wecantfetchdetail;
        }
    }
}
